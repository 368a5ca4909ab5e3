// Stand-in for Minecraft 1.20.1's FluidState.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public final class FluidState {
    private final Fluid type;
    private final boolean source;
    FluidState(Fluid type, boolean source) { this.type = type; this.source = source; }
    public Fluid m_76152_() { return type; }
    public boolean m_76170_() { return source; }
    public boolean m_76178_() { return type == Fluids.EMPTY; }
    public boolean m_205070_(TagKey<Fluid> tag) { return type.is(tag); }
    @Override public String toString() { return m_76178_() ? "empty" : "water" + (source ? " source" : ""); }
}
