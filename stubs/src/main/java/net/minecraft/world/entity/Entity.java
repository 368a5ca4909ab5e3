// Stand-in for Minecraft 1.20.1's Entity: position, rotation, riding, removal and save/load in Minecraft's order.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    protected Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 motion = Vec3.f_82478_;
    private UUID uuid = UUID.randomUUID();
    private boolean removed, noGravity, shiftKeyDown;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private CompoundTag persistentData;
    public int f_19797_;
    public boolean f_19794_;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; m_8097_(); }
    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag input);
    protected abstract void m_7380_(CompoundTag output);

    public Level m_9236_() { return level; }
    public EntityType<?> m_6095_() { return type; }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID id) { uuid = id; }
    public Component getName() { return Component.m_237115_(type.getDescriptionId()); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public final void m_146884_(Vec3 pos) { m_6034_(pos.x(), pos.y(), pos.z()); }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yaw) { yRot = yaw; }
    public float getXRot() { return xRot; }
    public void setXRot(float pitch) { xRot = pitch; }
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    public Vec3 getDeltaMovement() { return motion; }
    public void setDeltaMovement(Vec3 motion) { this.motion = motion; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public float getEyeHeight() { return type.height() * 0.85F; }
    public Vec3 getEyePosition() { return new Vec3(x, y + getEyeHeight(), z); }
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public AABB m_20191_() { double w = type.width() / 2; return new AABB(x - w, y, z - w, x + w, y + type.height(), z + w); }
    public double m_20280_(Entity other) { return m_20182_().m_82557_(other.m_20182_()); }
    public double distanceToSqr(Vec3 pos) { return m_20182_().m_82557_(pos); }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }

    public boolean m_213877_() { return removed; }
    public void m_146870_() { remove(); }
    public void remove() { m_20153_(); if (vehicle != null) stopRiding(); removed = true; }
    public boolean m_6084_() { return !removed; }
    public boolean m_142391_() { return true; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public void m_8119_() { f_19797_++; }
    /**
     * Delta movement is kept here; Minecraft's rideTick zeroes it first, then ticks and lets the
     * vehicle place the rider.
     */
    public void rideTick() { m_8119_(); if (vehicle != null) vehicle.positionRider(this); }

    public Entity m_20202_() { return vehicle; }
    public boolean m_20159_() { return vehicle != null; }
    public List<Entity> m_20197_() { return List.copyOf(passengers); }
    public boolean m_7998_(Entity vehicle, boolean force) {
        // Only riding oneself is refused here; Minecraft also walks up the vehicle's own chain of
        // vehicles and refuses if this entity is in it.
        if (vehicle == this.vehicle || vehicle == this) return false;
        if (!force && !vehicle.m_7310_(this)) return false;
        if (m_20159_()) stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.positionRider(this);
        return true;
    }
    public void stopRiding() { m_6038_(); }
    public void m_6038_() { if (vehicle != null) { Entity old = vehicle; vehicle = null; old.m_20351_(this); } }
    public void m_20153_() { for (Entity p : m_20197_()) p.stopRiding(); }
    protected boolean m_7310_(Entity passenger) { return passengers.isEmpty(); }
    protected void m_20351_(Entity passenger) { passengers.remove(passenger); }
    public void positionRider(Entity passenger) { m_19956_(passenger, Entity::m_6034_); }
    /**
     * The rider goes to the vehicle's full height; Minecraft 1.20.1 uses 0.75 of that height plus
     * the rider's own riding offset, and only moves entities that are its passengers.
     */
    protected void m_19956_(Entity passenger, MoveFunction move) { move.m_20372_(passenger, x, y + type.height(), z); }
    public Vec3 m_7688_(LivingEntity passenger) { return new Vec3(x, m_20191_().f_82292_, z); }

    public boolean m_20223_(CompoundTag output) { return !m_20159_() && m_20086_(output); }
    public boolean m_20086_(CompoundTag output) {
        // Every removed entity is refused here; Minecraft still saves one removed for a reason
        // that allows saving, such as unloading with its chunk.
        if (removed || !m_142391_()) return false;
        output.m_128359_("id", String.valueOf(BuiltInRegistries.f_256780_.m_7981_(type)));
        m_20240_(output);
        return true;
    }
    public CompoundTag m_20240_(CompoundTag output) {
        // Passengers are not written here; Minecraft also saves them as a Passengers list.
        output.m_128365_("Pos", doubles(x, y, z));
        output.m_128365_("Motion", doubles(motion.x(), motion.y(), motion.z()));
        ListTag rotation = new ListTag(); rotation.add(FloatTag.valueOf(yRot)); rotation.add(FloatTag.valueOf(xRot));
        output.m_128365_("Rotation", rotation);
        output.putUUID("UUID", uuid);
        if (persistentData != null && !persistentData.isEmpty()) output.m_128365_("ForgeData", persistentData.copy());
        m_7380_(output);
        return output;
    }
    public void load(CompoundTag input) {
        ListTag pos = input.m_128437_("Pos", 6), motion = input.m_128437_("Motion", 6), rotation = input.m_128437_("Rotation", 5);
        if (pos.size() == 3) m_6034_(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
        if (motion.size() == 3) this.motion = new Vec3(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
        if (rotation.size() == 2) { yRot = ((FloatTag) rotation.get(0)).getAsFloat(); xRot = ((FloatTag) rotation.get(1)).getAsFloat(); }
        if (input.hasUUID("UUID")) uuid = input.getUUID("UUID");
        if (input.m_128425_("ForgeData", 10)) persistentData = input.m_128469_("ForgeData").copy();
        m_7378_(input);
    }
    private static ListTag doubles(double... values) { ListTag list = new ListTag(); for (double v : values) list.add(DoubleTag.valueOf(v)); return list; }

    @FunctionalInterface public interface MoveFunction { void m_20372_(Entity entity, double x, double y, double z); }
}
