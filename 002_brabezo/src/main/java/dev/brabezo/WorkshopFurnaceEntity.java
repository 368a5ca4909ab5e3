/*
 * A furnace block entity shared by every addon block that is a HearthFurnaceBlock. It cooks
 * recipes of RecipeType.f_44108_ and opens the standard FurnaceMenu titled with the block's own
 * name.
 */
package dev.brabezo;

import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

final class WorkshopFurnaceEntity extends AbstractFurnaceBlockEntity {
    static BlockEntityType<WorkshopFurnaceEntity> TYPE;

    /**
     * TYPE is registered even if no HearthFurnaceBlock exists, with an empty block set.
     */
    static void register() {
        var blocks = new HashSet<>(WorkshopContent.ADDON_BLOCKS.values().stream().filter(HearthFurnaceBlock.class::isInstance).toList());
        TYPE = WorkshopRegistries.plan(
                BuiltInRegistries.f_257049_,
                BrabeZo.id("hearth_furnace"),
                BlockEntityType.Builder.m_155273_(WorkshopFurnaceEntity::new,
                        blocks.toArray(Block[]::new)).m_58966_(null));
    }

    /**
     * register must have set TYPE first, since the constructor hands it to super.
     */
    WorkshopFurnaceEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state, RecipeType.f_44108_);
    }

    @Override
    protected Component m_6820_() {
        return m_58900_().m_60734_().m_49954_();
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory inventory) {
        // Passes this entity as the container and its f_58311_ field, so the menu reads this
        // furnace's values.
        return new FurnaceMenu(id, inventory, this, this.f_58311_);
    }
}
