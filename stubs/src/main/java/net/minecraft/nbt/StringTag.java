// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.
package net.minecraft.nbt;

import java.util.Objects;

public final class StringTag implements Tag {
    private final String data;
    private StringTag(String data) { this.data = Objects.requireNonNull(data, "Null string not allowed"); }
    public static StringTag valueOf(String data) { return new StringTag(data); }
    public static StringTag m_129297_(String data) { return valueOf(data); }
    /**
     * Always uses double quotes; Minecraft picks single quotes when the text contains double
     * quotes.
     */
    public static String quoteAndEscape(String s) { return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }
    public byte getId() { return 8; }
    public StringTag copy() { return this; }
    public String getAsString() { return data; }
    public boolean equals(Object o) { return o instanceof StringTag s && data.equals(s.data); }
    public int hashCode() { return data.hashCode(); }
    public String toString() { return quoteAndEscape(data); }
}
