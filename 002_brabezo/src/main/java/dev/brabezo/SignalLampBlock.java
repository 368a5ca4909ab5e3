/*
 * Keeps the lamp block's boolean f_61443_ state matching the signal at its position. The flag is
 * set from the signal at placement and checked again when the block is first placed and on every
 * neighbor update. It is written only on the server and only when it differs.
 */
package dev.brabezo;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

final class SignalLampBlock extends ArchitecturalBlock {
    SignalLampBlock(BlockBehaviour.Properties properties, double[][] voxels) {
        super(properties, voxels);
        // The flag defaults to off, and placement then sets it from the signal.
        this.m_49959_(this.m_49966_().m_61124_(BlockStateProperties.f_61443_, false));
    }

    @Override
    public void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(BlockStateProperties.f_61443_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return super.m_5573_(context).m_61124_(
                BlockStateProperties.f_61443_,
                context.m_43725_().m_276867_(context.m_8083_()));
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        // This is skipped when the old state was already this block, such as after synchronize's
        // own write.
        if (!oldState.m_60713_(this)) {
            synchronize(state, level, pos);
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block source, BlockPos sourcePos,
            boolean moving) {
        synchronize(state, level, pos);
    }

    private void synchronize(BlockState state, Level level, BlockPos pos) {
        if (level.m_5776_()) {
            return;
        }
        boolean powered = level.m_276867_(pos);
        // Writing only when the values differ avoids a block update when the flag already matches
        // the signal.
        if (state.m_61143_(BlockStateProperties.f_61443_) != powered) {
            level.m_46597_(pos, state.m_61124_(BlockStateProperties.f_61443_, powered));
        }
    }
}
