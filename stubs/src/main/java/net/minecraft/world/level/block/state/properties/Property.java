// Stand-in for Minecraft 1.20.1's Property: a named block-state property with its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    protected Property(String name, Class<T> type) { this.name = name; }
    public String getName() { return name; }
    public abstract Collection<T> getPossibleValues();
    /**
     * Real enum properties use serialized names; this stub uses toString.
     */
    public String getName(T value) { return value instanceof Enum<?> e ? e.toString() : String.valueOf(value); }
    public Optional<T> getValue(String text) { return getPossibleValues().stream().filter(v -> getName(v).equals(text)).findFirst(); }
    @Override public String toString() { return name; }
}
