// Stand-in for Minecraft 1.20.1's FlowingFluid: knows its source state (no flowing here).
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelReader;

public class FlowingFluid extends Fluid {
    private final FluidState source = new FluidState(this, true);
    private final int tickDelay;
    protected FlowingFluid(Set<TagKey<Fluid>> tags, int tickDelay) { super(tags); this.tickDelay = tickDelay; }
    public FluidState m_76068_(boolean falling) { return source; }
    @Override public int m_6718_(LevelReader level) { return tickDelay; }
}
