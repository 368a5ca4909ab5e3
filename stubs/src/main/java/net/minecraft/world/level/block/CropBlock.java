// Stand-in for Minecraft 1.20.1's CropBlock: a crop that survives on farmland only.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class CropBlock extends Block {
    public CropBlock(Properties properties) { super(properties); }
    @Override public void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(BlockStateProperties.AGE_7); }
    /**
     * Checks only for farmland below; Minecraft also requires enough light.
     */
    @Override public boolean canSurvive(BlockState state, Level level, BlockPos pos) { return level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50093_); }
}
