/*
 * Furnace furniture: ArchitecturalBlock supplies the shape from the boxes, and this block adds the
 * f_61443_ property and creates a WorkshopFurnaceEntity at each position. On the server it hands
 * each tick of that entity type to AbstractFurnaceBlockEntity.m_155013_. Use opens the entity's
 * menu once the sneak check and WorkshopTools.canModify let it through.
 */
package dev.brabezo;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Furniture that smelts like a furnace. Its lit flag, which the light function in WorkshopContent
 * reads, follows burning through the furnace block entity's server tick.
 */
final class HearthFurnaceBlock extends ArchitecturalBlock implements EntityBlock {
    HearthFurnaceBlock(BlockBehaviour.Properties properties, double[][] boxes) {
        super(properties, boxes);
        // f_61443_ starts false for a newly created state, and m_7926_ declares it after super's
        // properties.
        m_49959_(m_49966_().m_61124_(BlockStateProperties.f_61443_, false));
    }

    @Override
    public void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(BlockStateProperties.f_61443_);
    }

    @Override
    public BlockEntity m_142194_(BlockPos position, BlockState state) {
        return new WorkshopFurnaceEntity(position, state);
    }

    /**
     * The cast inside the returned lambda relies on the identity check against
     * WorkshopFurnaceEntity.TYPE, so entities of other types never reach it.
     */
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the server ticks, and only this block's own furnace entity.
        return level.m_5776_() || type != WorkshopFurnaceEntity.TYPE ? null
            : (tickLevel, position, tickState, entity) -> AbstractFurnaceBlockEntity.m_155013_(tickLevel, position, tickState, (AbstractFurnaceBlockEntity) entity);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos position, Player player, InteractionHand hand, BlockHitResult hit) {
        // Sneaking passes, so sneak-use still rotates the block.
        if (player.m_6144_()) return InteractionResult.PASS;
        // A refused player gets FAIL before any menu is looked up, on either side.
        if (!WorkshopTools.canModify(player, level, hit)) return InteractionResult.FAIL;
        // Only the server opens the menu, and only when the entity at the position is a
        // WorkshopFurnaceEntity.
        if (!level.m_5776_() && level.m_7702_(position) instanceof WorkshopFurnaceEntity furnace) player.m_5893_(furnace);
        // SUCCESS is returned on both sides, even when no furnace entity was found.
        return InteractionResult.SUCCESS;
    }
}
