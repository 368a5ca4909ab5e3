/*
 * Lets a standing player with an empty main hand sit on a furniture block by creating a
 * WorkshopSeat after a chain of checks. Any failed check returns PASS or FAIL before a seat is
 * made, and only the server calls WorkshopSeat.sit.
 */
package dev.brabezo;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

final class SeatingFurnitureBlock extends ArchitecturalBlock {
    SeatingFurnitureBlock(BlockBehaviour.Properties properties, double[][] voxels) {
        super(properties, voxels);
    }

    @Override
    public InteractionResult m_6227_(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hit) {
        // Sneaking, or holding anything in the main hand, passes the click on so the item can
        // still be used on the block.
        if (player.m_6144_() || !player.m_21205_().m_41619_()) {
            return InteractionResult.PASS;
        }
        // Fails for players who may not modify here or who are already riding or sleeping. It also
        // fails when the state's f_61362_ property is set.
        if (!WorkshopTools.canModify(player, level, hit) || player.m_20159_() || player.m_5803_()
                || state.m_61143_(BlockStateProperties.f_61362_)) {
            return InteractionResult.FAIL;
        }
        // The seated player needs 1.5 blocks of free space above the block, inset 0.2 from each
        // horizontal side.
        AABB clearance = new AABB(
                pos.m_123341_() + 0.2,
                pos.m_123342_() + 1,
                pos.m_123343_() + 0.2,
                pos.m_123341_() + 0.8,
                pos.m_123342_() + 2.5,
                pos.m_123343_() + 0.8);
        if (!level.m_45756_(player, clearance) || !level.m_6425_(pos.m_7494_()).m_76178_()) {
            return InteractionResult.FAIL;
        }
        // A live seat already in this block cell means the seat is taken; removed seats are
        // ignored.
        if (!level.m_6443_(WorkshopSeat.class, new AABB(pos), entity -> !entity.m_213877_()).isEmpty()) {
            return InteractionResult.FAIL;
        }
        // The client reports success after the same checks and leaves making the seat to the
        // server.
        if (level.m_5776_()) {
            return InteractionResult.SUCCESS;
        }
        return WorkshopSeat.sit(level, pos, state, player) ? InteractionResult.SUCCESS : InteractionResult.FAIL;
    }
}
