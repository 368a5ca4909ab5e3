// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.
package net.minecraft.nbt;

import java.util.*;
import java.util.stream.Collectors;

public final class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public byte getId() { return 9; }
    public byte getElementType() { return list.isEmpty() ? 0 : list.get(0).getId(); }
    public int size() { return list.size(); }
    public Tag get(int i) { return list.get(i); }
    public Tag set(int i, Tag tag) { check(tag, size() == 1); return list.set(i, tag); }
    public void add(int i, Tag tag) { check(tag, isEmpty()); list.add(i, tag); }
    public Tag remove(int i) { return list.remove(i); }
    private void check(Tag tag, boolean anyType) {
        if (Objects.requireNonNull(tag).getId() != getElementType() && !anyType) throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + getElementType());
    }

    public CompoundTag getCompound(int i) { return list.get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public CompoundTag m_128728_(int i) { return getCompound(i); }
    /**
     * Reads any number tag and throws on a bad index; Minecraft returns 0 unless the entry is an
     * IntTag (DoubleTag for getDouble) in range.
     */
    public int getInt(int i) { return list.get(i) instanceof NumericTag n ? n.getAsInt() : 0; }
    public double getDouble(int i) { return list.get(i) instanceof NumericTag n ? n.getAsDouble() : 0; }
    public String getString(int i) { return list.get(i) instanceof StringTag s ? s.getAsString() : ""; }

    public ListTag copy() { ListTag l = new ListTag(); list.forEach(t -> l.add(t.copy())); return l; }
    public String toString() { return list.stream().map(String::valueOf).collect(Collectors.joining(",", "[", "]")); }
}
