// Stand-in for Minecraft 1.20.1's LevelReader.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    default boolean m_46859_(BlockPos pos) { return m_8055_(pos).isAir(); }
    /**
     * Chunk loading isn't tracked.
     */
    default boolean m_46805_(BlockPos pos) { return true; }
}
