// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.
package net.minecraft.nbt;

public final class IntTag extends NumericTag {
    private IntTag(int data) { super(data, 3, ""); }
    public static IntTag valueOf(int data) { return new IntTag(data); }
}
