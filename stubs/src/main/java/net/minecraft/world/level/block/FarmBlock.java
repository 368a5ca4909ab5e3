// Stand-in for Minecraft 1.20.1's FarmBlock: farmland with its moisture.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * This farmland never dries out or gets trampled, unlike Minecraft's.
 */
public class FarmBlock extends Block {
    public FarmBlock(Properties properties) { super(properties); }
    @Override public void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(BlockStateProperties.f_61423_); }
}
