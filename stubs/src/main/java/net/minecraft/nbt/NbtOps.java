// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.*;
import java.util.stream.Stream;

/**
 * Picks the tag type from the Number's class, so an Integer gives an IntTag, while Minecraft's
 * NbtOps always makes a DoubleTag here.
 */
public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps(), f_128958_ = INSTANCE;

    protected NbtOps() {}
    public Tag createNumeric(Number n) {
        return n instanceof Integer i ? IntTag.valueOf(i) : n instanceof Byte b ? ByteTag.valueOf(b) : n instanceof Short s ? ShortTag.valueOf(s)
                : n instanceof Long l ? LongTag.valueOf(l) : n instanceof Float f ? FloatTag.valueOf(f) : DoubleTag.valueOf(n.doubleValue());
    }
    public Tag createString(String s) { return StringTag.valueOf(s); }
    public Tag createList(Stream<Tag> s) { ListTag l = new ListTag(); s.forEach(l::add); return l; }
    public Tag createMap(Map<Tag, Tag> m) { CompoundTag c = new CompoundTag(); m.forEach((k, v) -> c.put(k.getAsString(), v)); return c; }
    public DataResult<Number> getNumberValue(Tag t) { return t instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + t); }
    public DataResult<String> getStringValue(Tag t) { return t instanceof StringTag s ? DataResult.success(s.getAsString()) : DataResult.error(() -> "Not a string: " + t); }
    public DataResult<Stream<Tag>> getStream(Tag t) { return t instanceof ListTag l ? DataResult.success(l.stream()) : DataResult.error(() -> "Not a list: " + t); }
    public DataResult<Map<Tag, Tag>> getMapValues(Tag t) {
        if (!(t instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + t);
        Map<Tag, Tag> map = new LinkedHashMap<>();
        for (String key : c.getAllKeys()) map.put(StringTag.valueOf(key), c.get(key));
        return DataResult.success(map);
    }
    public String toString() { return "NBT"; }
}
