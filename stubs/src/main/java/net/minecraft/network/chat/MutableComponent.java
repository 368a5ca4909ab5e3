// Stand-in for Minecraft's MutableComponent: literal or translatable text with a style and siblings.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.UnaryOperator;

public class MutableComponent implements Component {
    final String text, key;
    private Style style = Style.f_131099_;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key) { this.text = text; this.key = key; }
    /**
     * Returns the text, translated by key; Minecraft's getContents returns a ComponentContents
     * object instead.
     */
    public String getContents() { return text != null ? text : Translations.get(key); }
    @Override public Style getStyle() { return style; }
    @Override public List<Component> getSiblings() { return siblings; }
    @Override public String getString() {
        StringBuilder out = new StringBuilder(getContents());
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }
    @Override public MutableComponent copy() { MutableComponent c = new MutableComponent(text, key).m_6270_(style); c.siblings.addAll(siblings); return c; }
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); }
    public MutableComponent m_130938_(UnaryOperator<Style> edit) { style = edit.apply(style); return this; }
    public MutableComponent m_6270_(Style style) { this.style = style; return this; }
    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent m && Objects.equals(text, m.text) && Objects.equals(key, m.key) && style.equals(m.style) && siblings.equals(m.siblings);
    }
    @Override public int hashCode() { return Objects.hash(text, key, style, siblings); }
    /**
     * Gives plain text; Minecraft prints a debug form with contents, style and siblings.
     */
    @Override public String toString() { return getString(); }
}
