// Stand-in for DataFixerUpper's com.mojang.serialization, just what the mod's codecs need.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.*;

public final class DataResult<R> {
    final R value;
    final Supplier<String> message;

    private DataResult(R value, Supplier<String> message) { this.value = value; this.message = message; }
    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }
    public static <R> DataResult<R> error(String message) { return error(() -> message); }

    public Optional<R> result() { return message == null ? Optional.ofNullable(value) : Optional.empty(); }
    public Optional<String> error() { return message == null ? Optional.empty() : Optional.of(message.get()); }
    /**
     * allowPartial is ignored, because an error here never carries a partial value, so any error
     * throws; DFU with allowPartial returns a partial result when one exists.
     */
    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (message == null) return value;
        String text = message.get();
        onError.accept(text);
        throw new RuntimeException(text);
    }
    public <U> DataResult<U> map(Function<? super R, ? extends U> f) { return message == null ? success(f.apply(value)) : error(message); }
    public <U> DataResult<U> flatMap(Function<? super R, ? extends DataResult<U>> f) { return message == null ? f.apply(value) : error(message); }
    public String toString() { return message == null ? "DataResult.Success[" + value + "]" : "DataResult.Error['" + message.get() + "']"; }
}
