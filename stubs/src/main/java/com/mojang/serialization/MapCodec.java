// Stand-in for DataFixerUpper's com.mojang.serialization, just what the mod's codecs need.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import java.util.function.Function;

public abstract class MapCodec<A> {
    /**
     * Works on a plain map of encoded keys to values, where DFU's MapCodec reads a MapLike and
     * writes through a RecordBuilder.
     */
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<T, T> in);
    public abstract <T> DataResult<Map<T, T>> encode(A in, DynamicOps<T> ops, Map<T, T> out);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A in) { return self.encode(in, ops, new LinkedHashMap<>()).map(ops::createMap); }
            public <T> DataResult<A> parse(DynamicOps<T> ops, T in) { return ops.getMapValues(in).flatMap(map -> self.decode(ops, map)); }
        };
    }

    // An optional field decodes to the default when absent, fails when present but invalid, and is left out when encoding the default.
    static <A> MapCodec<A> field(Codec<A> codec, String name, boolean optional, A defaultValue) {
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<T, T> in) {
                T value = in.get(ops.createString(name));
                return value != null ? codec.parse(ops, value) : optional ? DataResult.success(defaultValue) : DataResult.error(() -> "No key " + name);
            }
            public <T> DataResult<Map<T, T>> encode(A in, DynamicOps<T> ops, Map<T, T> out) {
                if (optional && Objects.equals(in, defaultValue)) return DataResult.success(out);
                return codec.encodeStart(ops, in).map(v -> { out.put(ops.createString(name), v); return out; });
            }
        };
    }
}
