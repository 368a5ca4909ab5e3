// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    private final Number data;
    private final byte id;
    private final String suffix;

    NumericTag(Number data, int id, String suffix) { this.data = data; this.id = (byte) id; this.suffix = suffix; }
    public byte getId() { return id; }
    public Number getAsNumber() { return data; }
    /**
     * Truncates toward zero (-1.5 gives -1); Minecraft's DoubleTag and FloatTag floor, giving -2.
     */
    public int getAsInt() { return data.intValue(); }
    public float getAsFloat() { return data.floatValue(); }
    public double getAsDouble() { return data.doubleValue(); }
    public NumericTag copy() { return this; }
    public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((NumericTag) o).data.equals(data); }
    public int hashCode() { return data.hashCode(); }
    public String toString() { return data + suffix; }
}
