// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.
package net.minecraft.nbt;

public final class FloatTag extends NumericTag {
    private FloatTag(float data) { super(data, 5, "f"); }
    public static FloatTag valueOf(float data) { return new FloatTag(data); }
}
