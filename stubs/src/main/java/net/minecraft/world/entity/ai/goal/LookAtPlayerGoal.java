// Stand-in for Minecraft 1.20.1's LookAtPlayerGoal: stares at the nearest entity of a class in range for 40-79 ticks.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.Random;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    protected final Class<? extends LivingEntity> lookAtType;
    protected final float lookDistance;
    private final Random random = new Random();
    protected LivingEntity lookAt;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob; this.lookAtType = lookAtType; this.lookDistance = lookDistance;
        m_7021_(EnumSet.of(Flag.LOOK));
    }
    /**
     * Starts whenever a match is in range; Minecraft's goal first has to pass a random roll, 0.02
     * per tick by default.
     */
    @Override public boolean m_8036_() {
        lookAt = mob.m_9236_().m_6443_(lookAtType, mob.m_20191_().m_82400_(lookDistance), e -> e != mob && e.m_6084_() && inRange(e)).stream()
            .min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return lookAt != null;
    }
    private boolean inRange(LivingEntity e) { return mob.m_20280_(e) <= (double) (lookDistance * lookDistance); }
    @Override public boolean m_8045_() { return lookAt.m_6084_() && !lookAt.m_213877_() && inRange(lookAt) && lookTime > 0; }
    @Override public void m_8056_() { lookTime = 40 + random.nextInt(40); }
    @Override public void m_8041_() { lookAt = null; }
    @Override public void m_8037_() { mob.lookAt(lookAt); lookTime--; }
}
