// Stand-in for Minecraft 1.20.1's StairBlock: facing and half, without corner shapes.
package net.minecraft.world.level.block;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;

public class StairBlock extends Block implements SimpleWaterloggedBlock {
    public StairBlock(BlockState base, Properties properties) { super(properties); m_49959_(m_49966_().m_61124_(BlockStateProperties.f_61374_, net.minecraft.core.Direction.NORTH).m_61124_(BlockStateProperties.HALF, Half.BOTTOM).m_61124_(BlockStateProperties.f_61362_, false)); }
    @Override public void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(BlockStateProperties.f_61374_, BlockStateProperties.HALF, BlockStateProperties.f_61362_); }
    /**
     * Half stays bottom here; Minecraft uses top when the underside of a block or a face's upper
     * half is clicked.
     */
    @Override public BlockState m_5573_(BlockPlaceContext context) { return m_49966_().m_61124_(BlockStateProperties.f_61374_, context.m_8125_()); }
    @Override public BlockState m_6843_(BlockState state, Rotation rotation) { return state.m_61124_(BlockStateProperties.f_61374_, rotation.m_55954_(state.m_61143_(BlockStateProperties.f_61374_))); }
}
