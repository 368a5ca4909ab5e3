// Stand-in for Minecraft 1.20.1's StateDefinition: every combination of a block's property values, one state each.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final Map<String, Property<?>> properties;
    private final List<BlockState> states = new ArrayList<>();
    final Map<Map<Property<?>, Comparable<?>>, BlockState> table = new HashMap<>();

    private StateDefinition(Block owner, Map<String, Property<?>> properties) {
        this.properties = properties;
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>(List.of(new LinkedHashMap<>()));
        for (Property<?> property : properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) for (Comparable<?> value : property.getPossibleValues()) {
                Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(combo); copy.put(property, value); next.add(copy);
            }
            combos = next;
        }
        for (Map<Property<?>, Comparable<?>> combo : combos) { BlockState state = new BlockState(owner, combo, this); states.add(state); table.put(combo, state); }
    }

    @SuppressWarnings("unchecked") public S m_61090_() { return (S) states.get(0); }
    public Property<?> getProperty(String name) { return properties.get(name); }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new TreeMap<>();
        public Builder(O owner) { this.owner = owner; }
        /**
         * A second property with the same name silently replaces the first here; the real builder
         * throws on a duplicate name and checks name formats.
         */
        public Builder<O, S> m_61104_(Property<?>... added) { for (Property<?> p : added) properties.put(p.getName(), p); return this; }
        public StateDefinition<O, S> create() { return new StateDefinition<>((Block) owner, properties); }
    }
}
