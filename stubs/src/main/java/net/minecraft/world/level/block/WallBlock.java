// Stand-in for Minecraft 1.20.1's WallBlock: a post, without side connections.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Unlike Minecraft, has no side-connection properties, and its shape is always a fixed centre
 * post.
 */
public class WallBlock extends Block implements SimpleWaterloggedBlock {
    public WallBlock(Properties properties) { super(properties); m_49959_(m_49966_().m_61124_(BlockStateProperties.UP, true).m_61124_(BlockStateProperties.f_61362_, false)); }
    @Override public void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(BlockStateProperties.UP, BlockStateProperties.f_61362_); }
    @Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return m_49796_(4, 0, 4, 12, 16, 12); }
}
