// Stand-in for Minecraft's Style: immutable; null fields are unset.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting getColor, Boolean bold, Boolean italic, Boolean underlined, ClickEvent getClickEvent, HoverEvent getHoverEvent) {
    public static final Style f_131099_ = new Style(null, null, null, null, null, null);

    public Style m_131140_(ChatFormatting f) {
        if (f == null || f.isColor()) return new Style(f, bold, italic, underlined, getClickEvent, getHoverEvent);
        return switch (f) {
            case BOLD -> new Style(getColor, true, italic, underlined, getClickEvent, getHoverEvent);
            case ITALIC -> new Style(getColor, bold, true, underlined, getClickEvent, getHoverEvent);
            case UNDERLINE -> m_131162_(true);
            case RESET -> f_131099_;
            default -> this;
        };
    }
    public Style m_131162_(Boolean u) { return new Style(getColor, bold, italic, u, getClickEvent, getHoverEvent); }
    public Style m_131142_(ClickEvent e) { return new Style(getColor, bold, italic, underlined, e, getHoverEvent); }
    public Style m_131144_(HoverEvent e) { return new Style(getColor, bold, italic, underlined, getClickEvent, e); }
}
