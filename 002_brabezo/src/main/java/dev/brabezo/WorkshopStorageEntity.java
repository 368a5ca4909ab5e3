/*
 * Block entity holding a 27-slot inventory for each StorageFurnitureBlock in
 * WorkshopContent.ADDON_BLOCKS, opened through a ChestMenu and titled from its block via m_49954_;
 * the item list is written and read with ContainerHelper.
 */
package dev.brabezo;

import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

final class WorkshopStorageEntity extends WorkshopContainerEntity {
    static BlockEntityType<WorkshopStorageEntity> TYPE;
    private NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);

    static void register() {
        // Copying into a HashSet drops blocks that appear under more than one key before the array
        // is built.
        HashSet<Block> blocks = new HashSet<>(WorkshopContent.ADDON_BLOCKS.values().stream().filter(block -> block instanceof StorageFurnitureBlock).toList());
        TYPE = WorkshopRegistries.plan(BuiltInRegistries.f_257049_, BrabeZo.id("furniture_storage"),
            BlockEntityType.Builder.m_155273_(WorkshopStorageEntity::new, blocks.toArray(Block[]::new)).m_58966_(null));
    }

    WorkshopStorageEntity(BlockPos pos, BlockState state) { super(TYPE, pos, state); }
    /**
     * 27 matches the list size allocated in the field and in m_142466_.
     */
    @Override public int m_6643_() { return 27; }
    @Override protected NonNullList<ItemStack> getItems() { return items; }
    @Override protected void setItems(NonNullList<ItemStack> items) { this.items = items; }
    @Override protected Component m_6820_() { return m_58900_().m_60734_().m_49954_(); }
    @Override protected AbstractContainerMenu m_6555_(int id, Inventory inventory) { return ChestMenu.m_39237_(id, inventory, this); }

    @Override
    protected void m_183515_(CompoundTag output) {
        super.m_183515_(output);
        ContainerHelper.m_18973_(output, items);
    }

    @Override
    public void m_142466_(CompoundTag input) {
        super.m_142466_(input);
        // A new 27-slot list of ItemStack.f_41583_ is allocated before reading, so the read fills
        // a fresh list rather than the previous contents.
        items = NonNullList.m_122780_(27, ItemStack.f_41583_);
        ContainerHelper.m_18980_(input, items);
    }
}
