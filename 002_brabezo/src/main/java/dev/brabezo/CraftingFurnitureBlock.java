/*
 * A furniture block that opens a 3x3 crafting menu tied to its own position. The menu's m_6875_
 * check is overridden to test against the block captured when the menu was built, instead of
 * CraftingMenu's default.
 */
package dev.brabezo;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

final class CraftingFurnitureBlock extends ArchitecturalBlock {
    CraftingFurnitureBlock(BlockBehaviour.Properties properties, double[][] boxes) {
        super(properties, boxes);
    }

    static CraftingMenu menu(int id, Inventory inventory, Level level, BlockPos position) {
        ContainerLevelAccess access = ContainerLevelAccess.m_39289_(level, position);
        // The block is captured once, when the menu is created. Later checks compare against this
        // block, not against whatever stands at the position then.
        Block block = level.m_8055_(position).m_60734_();
        return new CraftingMenu(id, inventory, access) {
            @Override public boolean m_6875_(Player player) {
                return m_38889_(access, player, block);
            }
        };
    }

    @Override public InteractionResult m_6227_(BlockState state, Level level, BlockPos position, Player player, InteractionHand hand, BlockHitResult hit) {
        // Sneaking is left to other handlers, such as the sneak-rotate in BrabeZo.useBlock.
        if (player.m_6144_() || player.m_5833_()) return InteractionResult.PASS;
        // Permission is checked before the side check, so both sides return FAIL.
        if (!level.m_7966_(player, position)) return InteractionResult.FAIL;
        if (!level.m_5776_()) {
            // The menu is titled with this block's name and built through menu for this exact
            // position.
            player.m_5893_(new SimpleMenuProvider((id, inventory, p) -> menu(id, inventory, level, position), state.m_60734_().m_49954_()));
        }
        return InteractionResult.SUCCESS;
    }
}
