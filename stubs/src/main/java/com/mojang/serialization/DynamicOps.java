// Stand-in for DataFixerUpper's com.mojang.serialization, just what the mod's codecs need.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T createNumeric(Number value);
    T createString(String value);
    T createList(Stream<T> values);
    T createMap(Map<T, T> entries);
    DataResult<Number> getNumberValue(T input);
    DataResult<String> getStringValue(T input);
    DataResult<Stream<T>> getStream(T input);
    DataResult<Map<T, T>> getMapValues(T input);
}
