// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.
package net.minecraft.nbt;

public interface Tag {
    byte getId();
    Tag copy();
    default String getAsString() { return toString(); }
}
