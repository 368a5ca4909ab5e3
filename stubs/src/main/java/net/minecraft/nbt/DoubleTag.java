// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.
package net.minecraft.nbt;

public final class DoubleTag extends NumericTag {
    private DoubleTag(double data) { super(data, 6, "d"); }
    public static DoubleTag valueOf(double data) { return new DoubleTag(data); }
}
