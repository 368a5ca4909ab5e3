// Stand-in for DataFixerUpper's com.mojang.serialization, just what the mod's codecs need.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return builder.apply(new Instance<>()).codec.codec(); }

    private <T> DataResult<Map<T, T>> encodeField(O record, DynamicOps<T> ops, Map<T, T> out) { return codec.encode(getter.apply(record), ops, out); }

    private static <O> RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
        return new RecordCodecBuilder<>(Function.identity(), new MapCodec<>() {
            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<T, T> in) {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    DataResult<?> r = fields.get(i).codec.decode(ops, in);
                    // Stops at the first field that fails and returns only its message, whereas
                    // DFU's record codecs combine the errors from all fields.
                    if (r.error().isPresent()) return DataResult.error(r.error().get());
                    values[i] = r.result().orElse(null);
                }
                return DataResult.success(constructor.apply(values));
            }
            public <T> DataResult<Map<T, T>> encode(O in, DynamicOps<T> ops, Map<T, T> out) {
                DataResult<Map<T, T>> r = DataResult.success(out);
                for (RecordCodecBuilder<O, ?> field : fields) r = r.flatMap(m -> field.encodeField(in, ops, m));
                return r;
            }
        });
    }

    public interface Function3<A, B, C, R> { R apply(A a, B b, C c); }
    public interface Function4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }

    public static final class Instance<O> {
        /**
         * Only groups of one to four fields exist here; DFU's Instance.group takes up to sixteen.
         */
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(List.of(a)); }
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(List.of(a, b)); }
        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) { return new P3<>(List.of(a, b, c)); }
        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) { return new P4<>(List.of(a, b, c, d)); }
    }

    public record P1<O, A>(List<RecordCodecBuilder<O, ?>> f) { public RecordCodecBuilder<O, O> apply(Instance<O> i, Function<A, O> c) { return build(f, v -> c.apply((A) v[0])); } }
    public record P2<O, A, B>(List<RecordCodecBuilder<O, ?>> f) { public RecordCodecBuilder<O, O> apply(Instance<O> i, BiFunction<A, B, O> c) { return build(f, v -> c.apply((A) v[0], (B) v[1])); } }
    public record P3<O, A, B, C>(List<RecordCodecBuilder<O, ?>> f) { public RecordCodecBuilder<O, O> apply(Instance<O> i, Function3<A, B, C, O> c) { return build(f, v -> c.apply((A) v[0], (B) v[1], (C) v[2])); } }
    public record P4<O, A, B, C, D>(List<RecordCodecBuilder<O, ?>> f) { public RecordCodecBuilder<O, O> apply(Instance<O> i, Function4<A, B, C, D, O> c) { return build(f, v -> c.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3])); } }
}
