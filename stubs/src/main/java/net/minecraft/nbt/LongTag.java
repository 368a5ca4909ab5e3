// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.
package net.minecraft.nbt;

public final class LongTag extends NumericTag {
    private LongTag(long data) { super(data, 4, "L"); }
    public static LongTag valueOf(long data) { return new LongTag(data); }
}
