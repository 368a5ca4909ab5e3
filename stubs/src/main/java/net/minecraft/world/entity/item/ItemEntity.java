// Stand-in for Minecraft 1.20.1's ItemEntity: a stack on the ground with its thrower and pickup delay.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack stack = ItemStack.f_41583_;
    private UUID thrower;
    private int pickupDelay;
    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(EntityType.ITEM, level); m_6034_(x, y, z); this.stack = stack; }
    public ItemStack m_32055_() { return stack; }
    public void m_32045_(ItemStack stack) { this.stack = stack; }
    public void setThrower(UUID thrower) { this.thrower = thrower; }
    public Entity m_19749_() { return thrower == null ? null : level.getPlayerByUUID(thrower); }
    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
    public void setDefaultPickUpDelay() { pickupDelay = 10; }
    public int pickupDelay() { return pickupDelay; }
    public boolean m_32063_() { return pickupDelay > 0; }
    @Override public Component getName() { return stack.m_41786_(); }
    /**
     * No age is counted here; Minecraft's item entity also ages and discards itself after 6000
     * ticks, and falls and merges with nearby stacks.
     */
    @Override public void m_8119_() { super.m_8119_(); if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--; if (stack.m_41619_()) m_146870_(); }
    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag input) { stack = ItemStack.of(input.m_128469_("Item")); pickupDelay = input.getShort("PickupDelay"); if (input.hasUUID("Thrower")) thrower = input.getUUID("Thrower"); }
    @Override protected void m_7380_(CompoundTag output) { output.m_128365_("Item", stack.save(new CompoundTag())); output.putShort("PickupDelay", (short) pickupDelay); if (thrower != null) output.putUUID("Thrower", thrower); }
}
