// Stand-in for Minecraft 1.20.1's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11778_ = of("item.bucket.empty"), f_11781_ = of("item.bucket.fill");
    public static final SoundEvent f_11872_ = of("block.fence_gate.close"), f_11873_ = of("block.fence_gate.open");
    private static SoundEvent of(String id) { return new SoundEvent(new ResourceLocation(id)); }
}
