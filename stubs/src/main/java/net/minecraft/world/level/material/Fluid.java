// Stand-in for Minecraft 1.20.1's Fluid.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelReader;

public class Fluid {
    private final Set<TagKey<Fluid>> tags;
    private final FluidState defaultState;
    protected Fluid(Set<TagKey<Fluid>> tags) { this.tags = tags; defaultState = new FluidState(this, false); }
    public FluidState defaultFluidState() { return defaultState; }
    public boolean is(TagKey<Fluid> tag) { return tags.contains(tag); }
    /**
     * Fixed at 0 here, while Minecraft leaves the tick delay to each fluid.
     */
    public int m_6718_(LevelReader level) { return 0; }
}
