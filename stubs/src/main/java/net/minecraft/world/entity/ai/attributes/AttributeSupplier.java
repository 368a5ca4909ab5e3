// Stand-in for Minecraft 1.20.1's AttributeSupplier, with the per-type table Forge fills from EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public final class AttributeSupplier {
    public static final Map<EntityType<?>, AttributeSupplier> BY_TYPE = new HashMap<>();
    private final Map<Attribute, Double> values;
    private AttributeSupplier(Map<Attribute, Double> values) { this.values = Map.copyOf(values); }
    /**
     * A missing attribute gives its default here, unlike Minecraft, which throws.
     */
    public double getValue(Attribute attribute) { return values.getOrDefault(attribute, attribute.defaultValue()); }
    public static Builder builder() { return new Builder(); }
    public static final class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();
        public Builder m_22268_(Attribute attribute, double value) { values.put(attribute, value); return this; }
        public Builder add(Attribute attribute) { return m_22268_(attribute, attribute.defaultValue()); }
        public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
    }
}
