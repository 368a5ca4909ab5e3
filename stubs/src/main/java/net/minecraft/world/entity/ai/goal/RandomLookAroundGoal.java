// Stand-in for Minecraft 1.20.1's RandomLookAroundGoal: now and then turns the head a random amount for 20 ticks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.Random;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private final Random random = new Random();
    private float headYaw;
    private int lookTime;

    public RandomLookAroundGoal(Mob mob) { this.mob = mob; m_7021_(EnumSet.of(Flag.LOOK)); }
    @Override public boolean m_8036_() { return random.nextFloat() < 0.02F; }
    @Override public boolean m_8045_() { return lookTime > 0; }
    @Override public void m_8056_() { headYaw = mob.yHeadRot + (random.nextFloat() * 2 - 1) * 90.0F; lookTime = 20; }
    @Override public void m_8037_() { lookTime--; mob.yHeadRot = headYaw; }
}
