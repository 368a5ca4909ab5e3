// Stand-in for Minecraft 1.20.1's Fluids.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.FluidTags;

/**
 * Has no lava, unlike Minecraft.
 */
public final class Fluids {
    public static final Fluid EMPTY = new Fluid(Set.of());
    public static final FlowingFluid f_76193_ = new FlowingFluid(Set.of(FluidTags.f_13131_), 5);
}
