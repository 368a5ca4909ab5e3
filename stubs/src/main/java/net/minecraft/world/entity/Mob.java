// Stand-in for Minecraft 1.20.1's Mob: a goal selector and a straight-line navigation, ticked from aiStep.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    protected final PathNavigation navigation;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        navigation = createNavigation(level);
        if (level != null && !level.m_5776_()) m_8099_();
    }
    /**
     * Minecraft's version also adds attack knockback.
     */
    public static AttributeSupplier.Builder m_21552_() { return m_21183_().m_22268_(Attributes.FOLLOW_RANGE, 16.0); }
    protected PathNavigation createNavigation(Level level) { return new PathNavigation(this, level); }
    @Override protected void m_8097_() {}
    protected void m_8099_() {}
    public PathNavigation m_21573_() { return navigation; }
    public void m_21530_() { persistenceRequired = true; }
    public boolean isPersistenceRequired() { return persistenceRequired; }
    public InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    @Override public InteractionResult interact(Player player, InteractionHand hand) { return m_6071_(player, hand); }
    /** Turns the head (yHeadRot, xRot) straight at the target's eyes. */
    public void lookAt(Entity target) {
        Vec3 from = getEyePosition(), to = target.getEyePosition();
        double dx = to.x() - from.x(), dy = to.y() - from.y(), dz = to.z() - from.z(), flat = Math.sqrt(dx * dx + dz * dz);
        if (flat > 1.0E-4) yHeadRot = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        setXRot((float) -Math.toDegrees(Math.atan2(dy, flat)));
    }
    @Override protected void aiStep() {
        super.aiStep();
        if (level != null && level.m_5776_()) return;
        // Goal selection runs every tick here; Minecraft runs it only on alternate ticks and in
        // between just ticks the goals already running.
        f_21345_.tick();
        navigation.tick();
    }
    @Override public void m_7380_(CompoundTag output) { super.m_7380_(output); output.putBoolean("PersistenceRequired", persistenceRequired); }
    @Override public void m_7378_(CompoundTag input) { super.m_7378_(input); persistenceRequired = input.getBoolean("PersistenceRequired"); }
}
