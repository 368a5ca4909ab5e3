// Stand-in for Minecraft 1.20.1's TamableAnimal: owner, tame flag and the sit order / sitting pose.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    private UUID ownerUUID;
    private boolean tame, orderedToSit, inSittingPose;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }
    public UUID getOwnerUUID() { return ownerUUID; }
    public void m_21816_(UUID owner) { ownerUUID = owner; }
    public LivingEntity getOwner() { return ownerUUID == null || level == null ? null : level.getPlayerByUUID(ownerUUID); }
    /**
     * Compares UUIDs, so any entity carrying the owner's UUID counts; Minecraft 1.20.1 instead
     * checks identity against the owner it looks up.
     */
    public boolean m_21830_(LivingEntity entity) { return entity != null && ownerUUID != null && ownerUUID.equals(entity.m_20148_()); }
    public boolean m_21824_() { return tame; }
    public void m_7105_(boolean tame) { this.tame = tame; }
    public boolean m_21827_() { return orderedToSit; }
    public void m_21839_(boolean sit) { orderedToSit = sit; }
    public boolean m_21825_() { return inSittingPose; }
    public void m_21837_(boolean sitting) { inSittingPose = sitting; }
    @Override public void m_7380_(CompoundTag output) {
        super.m_7380_(output);
        if (ownerUUID != null) output.putUUID("Owner", ownerUUID);
        output.putBoolean("Sitting", orderedToSit);
    }
    @Override public void m_7378_(CompoundTag input) {
        super.m_7378_(input);
        if (input.hasUUID("Owner")) { ownerUUID = input.getUUID("Owner"); m_7105_(true); }
        orderedToSit = input.getBoolean("Sitting");
        m_21837_(orderedToSit);
    }
}
