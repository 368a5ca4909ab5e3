// Stand-in for Minecraft 1.20.1's WorldBorder: a square around a centre.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    private final double centerX = 0, centerZ = 0, size = 5.9999968E7;
    public boolean m_61937_(BlockPos p) {
        return p.m_123341_() + 1 > centerX - size / 2 && p.m_123341_() < centerX + size / 2 && p.m_123343_() + 1 > centerZ - size / 2 && p.m_123343_() < centerZ + size / 2;
    }
}
