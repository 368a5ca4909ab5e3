// Stand-in for Minecraft 1.20.1's DismountHelper: a standing spot is one with a floor under it and room for the body.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.CollisionGetter;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class DismountHelper {
    /**
     * The safe flag is ignored here; Minecraft then also rejects spots where the block or its
     * floor is dangerous to the type.
     */
    public static Vec3 m_38441_(EntityType<?> type, CollisionGetter level, BlockPos pos, boolean safe) {
        double here = level.m_8055_(pos).getCollisionShape(level, pos).max(1), below = level.m_8055_(pos.m_7495_()).getCollisionShape(level, pos.m_7495_()).max(1) - 1;
        double floor = Double.isInfinite(here) ? below : here;
        if (Double.isInfinite(floor) || floor >= 1.0) return null;
        Vec3 spot = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + floor, pos.m_123343_() + 0.5);
        return free(level, spot, type.width(), type.height()) ? spot : null;
    }
    public static boolean m_150279_(CollisionGetter level, Vec3 spot, LivingEntity entity, Pose pose) { return free(level, spot, entity.m_6095_().width(), entity.m_6095_().height()); }
    private static boolean free(CollisionGetter level, Vec3 spot, double width, double height) {
        return level.m_45756_(null, new AABB(spot.x() - width / 2, spot.y() + 1.0E-6, spot.z() - width / 2, spot.x() + width / 2, spot.y() + height, spot.z() + width / 2));
    }
}
