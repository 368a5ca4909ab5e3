// Stand-in for Minecraft 1.20.1's LivingEntity: attributes, health, hands, death and dismounting.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float health;
    public float yHeadRot;
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = AttributeSupplier.BY_TYPE.getOrDefault(type, m_21183_().m_22265_());
        health = m_21233_();
    }
    /**
     * Adds only max health and movement speed; Minecraft's version also adds knockback resistance,
     * armour and armour toughness.
     */
    public static AttributeSupplier.Builder m_21183_() { return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22279_); }
    public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }
    public float m_21223_() { return health; }
    public void setHealth(float value) { health = Math.max(0, Math.min(value, m_21233_())); }
    public float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }
    public void m_5634_(float amount) { if (health > 0) setHealth(health + amount); }
    @Override public boolean m_6084_() { return !m_213877_() && health > 0; }
    @Override public boolean m_6469_(DamageSource source, float amount) {
        // Damage comes straight off health here, with no invulnerability ticks, armour or other
        // reductions as in Minecraft.
        if (!m_6084_() || amount <= 0) return false;
        setHealth(health - amount);
        if (health <= 0) die(source);
        return true;
    }
    /**
     * Removal happens at once here; in Minecraft a dying entity stays in the world for its death
     * animation and is removed about 20 ticks later.
     */
    public void die(DamageSource source) { m_5907_(); remove(); }
    protected void m_5907_() {}
    public void m_7938_(Entity item, int count) {}
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }
    public boolean sleeping;
    public boolean m_5803_() { return sleeping; }
    @Override public void m_8119_() { super.m_8119_(); if (!m_213877_()) aiStep(); }
    protected void aiStep() {}
    /** Steps straight toward the target, turning to face it. */
    public void moveTowards(Vec3 target, double blocksPerTick) {
        double dx = target.x() - m_20185_(), dz = target.z() - m_20189_(), length = Math.sqrt(dx * dx + dz * dz);
        if (length < 1.0E-4) return;
        double step = Math.min(length, blocksPerTick);
        m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        yHeadRot = m_146908_();
        setDeltaMovement(new Vec3(dx / length * step, 0, dz / length * step));
        m_6034_(m_20185_() + dx / length * step, target.y(), m_20189_() + dz / length * step);
    }
    /** Leaving a vehicle puts the rider where the vehicle says. */
    @Override public void stopRiding() {
        Entity vehicle = m_20202_();
        super.stopRiding();
        if (vehicle != null && m_20202_() == null) m_146884_(vehicle.m_7688_(this));
    }
    @Override public void m_7378_(CompoundTag input) { if (input.m_128441_("Health")) health = input.getFloat("Health"); }
    @Override public void m_7380_(CompoundTag output) { output.putFloat("Health", health); }
}
