// Stand-in for Minecraft 1.20.1's SlabBlock: a bottom or top half block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Placement always gives a bottom slab here; Minecraft picks top by click height and merges into a
 * double slab.
 */
public class SlabBlock extends Block implements SimpleWaterloggedBlock {
    public SlabBlock(Properties properties) { super(properties); m_49959_(m_49966_().m_61124_(BlockStateProperties.SLAB_TYPE, SlabType.BOTTOM).m_61124_(BlockStateProperties.f_61362_, false)); }
    @Override public void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(BlockStateProperties.SLAB_TYPE, BlockStateProperties.f_61362_); }
    @Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.m_61143_(BlockStateProperties.SLAB_TYPE)) { case DOUBLE -> Shapes.m_83144_(); case TOP -> Shapes.box(0, .5, 0, 1, 1, 1); default -> Shapes.box(0, 0, 0, 1, .5, 1); };
    }
}
