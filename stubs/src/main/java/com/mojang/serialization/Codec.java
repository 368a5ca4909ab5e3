// Stand-in for DataFixerUpper's com.mojang.serialization, just what the mod's codecs need.
package com.mojang.serialization;

import java.util.*;
import java.util.function.Function;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A in);
    <T> DataResult<A> parse(DynamicOps<T> ops, T in);

    Codec<String> STRING = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String in) { return DataResult.success(ops.createString(in)); }
        public <T> DataResult<String> parse(DynamicOps<T> ops, T in) { return ops.getStringValue(in); }
    };
    Codec<Integer> INT = numeric(Number::intValue);
    Codec<Double> DOUBLE = numeric(Number::doubleValue);

    private static <N extends Number> Codec<N> numeric(Function<Number, N> convert) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, N in) { return DataResult.success(ops.createNumeric(in)); }
            public <T> DataResult<N> parse(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(convert); }
        };
    }

    static Codec<Integer> intRange(int min, int max) {
        Function<Integer, DataResult<Integer>> check = v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]");
        return INT.flatXmap(check, check);
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> kc, Codec<V> vc) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> in) {
                return all(in.entrySet(), e -> kc.encodeStart(ops, e.getKey()).flatMap(k -> vc.encodeStart(ops, e.getValue()).map(v -> Map.entry(k, v)))).map(l -> ops.createMap(map(l)));
            }
            public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T in) {
                return ops.getMapValues(in).flatMap(m -> all(m.entrySet(), e -> kc.parse(ops, e.getKey()).flatMap(k -> vc.parse(ops, e.getValue()).map(v -> Map.entry(k, v))))).map(l -> Collections.unmodifiableMap(map(l)));
            }
        };
    }
    private static <X, Y> Map<X, Y> map(List<Map.Entry<X, Y>> entries) { Map<X, Y> m = new LinkedHashMap<>(); entries.forEach(e -> m.put(e.getKey(), e.getValue())); return m; }
    private static <X, Y> DataResult<List<Y>> all(Iterable<X> in, Function<X, DataResult<Y>> f) {
        List<Y> out = new ArrayList<>();
        // Stops at the first failing element and keeps only its message, whereas DFU's list and
        // map codecs combine the errors of every element and keep a partial result.
        for (X x : in) { DataResult<Y> r = f.apply(x); if (r.message != null) return DataResult.error(r.message); out.add(r.value); }
        return DataResult.success(Collections.unmodifiableList(out));
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> in) { return all(in, a -> self.encodeStart(ops, a)).map(l -> ops.createList(l.stream())); }
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T in) { return ops.getStream(in).flatMap(s -> all(s.toList(), t -> self.parse(ops, t))); }
        };
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S in) { return from.apply(in).flatMap(a -> self.encodeStart(ops, a)); }
            public <T> DataResult<S> parse(DynamicOps<T> ops, T in) { return self.parse(ops, in).flatMap(a -> to.apply(a).<S>map(s -> s)); }
        };
    }
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }
    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default MapCodec<A> fieldOf(String name) { return MapCodec.field(this, name, false, null); }
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) { return MapCodec.field(this, name, true, defaultValue); }
}
