/*
 * A block entity for display furniture blocks that holds at most one item, saves it with the block
 * and sends each change to clients. The type is registered only when some addon block is a
 * DisplayFurnitureBlock, so TYPE stays null otherwise. m_6555_ returns null instead of building a
 * menu.
 */
package dev.brabezo;

import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public final class WorkshopDisplayEntity extends WorkshopContainerEntity {
    public static BlockEntityType<WorkshopDisplayEntity> TYPE;
    /**
     * The single stored slot, replaced wholesale by setItems and on each load.
     */
    private NonNullList<ItemStack> items = NonNullList.m_122780_(1, ItemStack.f_41583_);

    static void register() { var blocks = new HashSet<>(WorkshopContent.ADDON_BLOCKS.values().stream().filter(DisplayFurnitureBlock.class::isInstance).toList()); if (!blocks.isEmpty()) TYPE = WorkshopRegistries.plan(BuiltInRegistries.f_257049_, BrabeZo.id("item_display"), BlockEntityType.Builder.m_155273_(WorkshopDisplayEntity::new, blocks.toArray(Block[]::new)).m_58966_(null)); }

    WorkshopDisplayEntity(BlockPos pos, BlockState state) { super(TYPE, pos, state); }

    public int m_6643_() { return 1; }

    @Override
    public int m_6893_() { return 1; }

    /**
     * Accepts only into slot 0, only while m_7983_ holds, and only a stack of exactly one.
     */
    public boolean m_7013_(int slot, ItemStack stack) { return slot == 0 && m_7983_() && stack.m_41613_() == 1; }

    @Override
    protected NonNullList<ItemStack> getItems() { return items; }

    @Override
    protected void setItems(NonNullList<ItemStack> value) { items = value; }

    protected Component m_6820_() { return m_58900_().m_60734_().m_49954_(); }

    protected AbstractContainerMenu m_6555_(int id, Inventory inventory) { return null; }

    @Override
    protected void m_183515_(CompoundTag output) { super.m_183515_(output); ContainerHelper.m_18973_(output, items); }

    /**
     * The list is reset before reading, so a slot missing from the tag ends empty instead of
     * keeping the old item.
     */
    @Override
    public void m_142466_(CompoundTag input) { super.m_142466_(input); items = NonNullList.m_122780_(1, ItemStack.f_41583_); ContainerHelper.m_18980_(input, items); }

    /**
     * The update tag carries the full saved data from m_187482_, including the item.
     */
    public CompoundTag m_5995_() { return m_187482_(); }

    /**
     * Where m_5776_ is false, each change calls m_7260_ with the unchanged state and flags 3.
     */
    @Override
    public void m_6596_() { super.m_6596_(); if (f_58857_ != null && !f_58857_.m_5776_()) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3); }

    public ClientboundBlockEntityDataPacket m_58483_() { return ClientboundBlockEntityDataPacket.m_195640_(this); }
}
