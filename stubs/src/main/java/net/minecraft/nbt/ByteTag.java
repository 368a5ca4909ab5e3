// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.
package net.minecraft.nbt;

public final class ByteTag extends NumericTag {
    private ByteTag(byte data) { super(data, 1, "b"); }
    /**
     * Always a new tag, where Minecraft returns a cached one per value.
     */
    public static ByteTag valueOf(byte data) { return new ByteTag(data); }
    public static ByteTag valueOf(boolean data) { return new ByteTag((byte) (data ? 1 : 0)); }
}
