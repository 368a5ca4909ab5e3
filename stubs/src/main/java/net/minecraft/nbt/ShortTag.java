// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.
package net.minecraft.nbt;

public final class ShortTag extends NumericTag {
    private ShortTag(short data) { super(data, 2, "s"); }
    public static ShortTag valueOf(short data) { return new ShortTag(data); }
}
