// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.
package net.minecraft.nbt;

import java.util.*;
import java.util.stream.Collectors;

public final class CompoundTag implements Tag {
    /**
     * Keys keep insertion order here; Minecraft's CompoundTag uses a hash map, so its getAllKeys
     * order is unspecified.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte getId() { return 10; }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public int size() { return tags.size(); }
    public boolean isEmpty() { return tags.isEmpty(); }
    public byte getTagType(String k) { Tag t = tags.get(k); return t == null ? 0 : t.getId(); }

    public Tag put(String k, Tag v) { return tags.put(k, Objects.requireNonNull(v, "Invalid null NBT value")); }
    public Tag m_128365_(String k, Tag v) { return put(k, v); }
    public void putString(String k, String v) { put(k, StringTag.valueOf(v)); }
    public void m_128359_(String k, String v) { putString(k, v); }
    public void putInt(String k, int v) { put(k, IntTag.valueOf(v)); }
    public void m_128405_(String k, int v) { putInt(k, v); }
    public void putByte(String k, byte v) { put(k, ByteTag.valueOf(v)); }
    public void putBoolean(String k, boolean v) { put(k, ByteTag.valueOf(v)); }
    public void putShort(String k, short v) { put(k, ShortTag.valueOf(v)); }
    public void putLong(String k, long v) { put(k, LongTag.valueOf(v)); }
    public void putFloat(String k, float v) { put(k, FloatTag.valueOf(v)); }
    /**
     * Stores two long tags, k plus Most and k plus Least, while Minecraft stores one four-int
     * array tag under k, so UUIDs written here don't read back from game data.
     */
    public void putUUID(String k, UUID id) { putLong(k + "Most", id.getMostSignificantBits()); putLong(k + "Least", id.getLeastSignificantBits()); }

    public Tag get(String k) { return tags.get(k); }
    public Tag m_128423_(String k) { return get(k); }
    public boolean contains(String k) { return tags.containsKey(k); }
    public boolean m_128441_(String k) { return contains(k); }
    public boolean contains(String k, int type) { int id = getTagType(k); return id == type || type == 99 && id >= 1 && id <= 6; }
    public boolean m_128425_(String k, int type) { return contains(k, type); }
    private Number number(String k) { return tags.get(k) instanceof NumericTag n ? n.getAsNumber() : (Number) 0; }
    public int getInt(String k) { return number(k).intValue(); }
    public int m_128451_(String k) { return getInt(k); }
    public byte getByte(String k) { return number(k).byteValue(); }
    public boolean getBoolean(String k) { return getByte(k) != 0; }
    public short getShort(String k) { return number(k).shortValue(); }
    public long getLong(String k) { return number(k).longValue(); }
    public float getFloat(String k) { return number(k).floatValue(); }
    public double getDouble(String k) { return number(k).doubleValue(); }
    public UUID getUUID(String k) { return new UUID(getLong(k + "Most"), getLong(k + "Least")); }
    public boolean hasUUID(String k) { return contains(k + "Most", 4) && contains(k + "Least", 4); }
    public String getString(String k) { return tags.get(k) instanceof StringTag s ? s.getAsString() : ""; }
    public String m_128461_(String k) { return getString(k); }
    public CompoundTag getCompound(String k) { return tags.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
    public CompoundTag m_128469_(String k) { return getCompound(k); }
    public ListTag getList(String k, int type) { return tags.get(k) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type) ? l : new ListTag(); }
    public ListTag m_128437_(String k, int type) { return getList(k, type); }
    public void remove(String k) { tags.remove(k); }
    public void m_128473_(String k) { remove(k); }

    public CompoundTag copy() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.put(k, v.copy())); return c; }
    public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
    public int hashCode() { return tags.hashCode(); }
    public String toString() {
        return new TreeMap<>(tags).entrySet().stream().map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : StringTag.quoteAndEscape(e.getKey())) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
