// Stand-in for Minecraft 1.20.1's FollowOwnerGoal: walks after the owner, teleporting beside it from 12 blocks away.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class FollowOwnerGoal extends Goal {
    private static final int[][] BESIDE = {{2, 0}, {-2, 0}, {0, 2}, {0, -2}, {2, 2}, {-2, 2}, {2, -2}, {-2, -2}};
    private final TamableAnimal tamable;
    private final Level level;
    private final PathNavigation navigation;
    private final double speedModifier;
    private final float startDistance, stopDistance;
    private final boolean canFly;
    private LivingEntity owner;
    private int timeToRecalcPath;

    public FollowOwnerGoal(TamableAnimal tamable, double speedModifier, float startDistance, float stopDistance, boolean canFly) {
        this.tamable = tamable; level = tamable.m_9236_(); navigation = tamable.m_21573_();
        this.speedModifier = speedModifier; this.startDistance = startDistance; this.stopDistance = stopDistance; this.canFly = canFly;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }
    private boolean unableToMove() { return tamable.m_21827_() || tamable.m_20159_(); }
    @Override public boolean m_8036_() {
        LivingEntity found = tamable.getOwner();
        if (found == null || found instanceof Player player && player.m_5833_() || unableToMove()
                || tamable.m_20280_(found) < (double) (startDistance * startDistance)) return false;
        owner = found;
        return true;
    }
    @Override public boolean m_8045_() {
        return !navigation.isDone() && !unableToMove() && owner.m_6084_() && tamable.m_20280_(owner) > (double) (stopDistance * stopDistance);
    }
    @Override public void m_8056_() { timeToRecalcPath = 0; }
    @Override public void m_8041_() { owner = null; navigation.m_26573_(); }
    @Override public void m_8037_() {
        tamable.lookAt(owner);
        if (--timeToRecalcPath > 0) return;
        timeToRecalcPath = 10;
        if (tamable.m_20280_(owner) >= 144.0) teleportToOwner(); else navigation.moveTo(owner, speedModifier);
    }
    /** Tries the spots two blocks around the owner (same height) and takes the first one the mob fits in. */
    private void teleportToOwner() {
        // Eight fixed spots at the owner's height are tried, checking only collision; Minecraft
        // tries ten random spots up to three blocks across and one up or down, needs standable
        // ground and centres the mob on the block.
        for (int[] d : BESIDE) {
            double x = owner.m_20185_() + d[0], y = owner.m_20186_(), z = owner.m_20189_() + d[1];
            if (level.m_45756_(tamable, tamable.m_20191_().move(x - tamable.m_20185_(), y - tamable.m_20186_(), z - tamable.m_20189_()))) {
                tamable.m_6034_(x, y, z);
                navigation.m_26573_();
                return;
            }
        }
    }
}
