package dev.brabezo;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Furniture with 27 storage slots in its WorkshopStorageEntity. ArchitecturalBlock drops the
 * contents when the block is broken.
 */
final class StorageFurnitureBlock extends ArchitecturalBlock implements EntityBlock {
    StorageFurnitureBlock(BlockBehaviour.Properties properties, double[][] boxes) {
        super(properties, boxes);
    }

    @Override
    public BlockEntity m_142194_(BlockPos position, BlockState state) {
        return new WorkshopStorageEntity(position, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos position, Player player, InteractionHand hand, BlockHitResult hit) {
        // Sneaking or a held item passes, so sneak-use still rotates the block.
        if (player.m_6144_() || !player.m_21205_().m_41619_()) return InteractionResult.PASS;
        if (!WorkshopTools.canModify(player, level, hit)) return InteractionResult.FAIL;
        // The menu is titled by the block's name through the entity's default name.
        if (!level.m_5776_() && level.m_7702_(position) instanceof WorkshopStorageEntity storage) player.m_5893_(storage);
        return InteractionResult.SUCCESS;
    }
}
