/*
 * A furniture block that holds a single item in a WorkshopDisplayEntity and stores a displayHeight
 * value for other code. Using it with an item on an empty display stores that item. Using it with
 * an empty hand on a filled display hands the item back. interact is static and takes the held
 * stack directly, so other callers can run the same logic.
 */
package dev.brabezo;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class DisplayFurnitureBlock extends ArchitecturalBlock implements EntityBlock {
    /**
     * Not read here; it is kept per block for code that shows the stored item.
     */
    public final double displayHeight;

    DisplayFurnitureBlock(BlockBehaviour.Properties properties, double[][] boxes, double displayHeight) {
        super(properties, boxes);
        this.displayHeight = displayHeight;
    }

    @Override
    public BlockEntity m_142194_(BlockPos position, BlockState state) {
        return new WorkshopDisplayEntity(position, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos position, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack held = player.m_21120_(hand);
        // Two specific items, off-hand use and sneaking all pass, so those clicks reach other
        // handlers.
        if (held.m_150930_(Items.f_42447_) || held.m_150930_(Items.f_42446_) || hand != InteractionHand.MAIN_HAND || player.m_6144_()) return InteractionResult.PASS;
        return interact(level, position, player, held, hit);
    }

    static InteractionResult interact(Level level, BlockPos position, Player player,
                                              ItemStack held, BlockHitResult hit) {
        // The modify check comes first, so a refused player gets FAIL on both sides.
        if (!WorkshopTools.canModify(player, level, hit)) return InteractionResult.FAIL;
        if (level.m_5776_()) return InteractionResult.SUCCESS;
        if (!(level.m_7702_(position) instanceof WorkshopDisplayEntity display)) return InteractionResult.PASS;
        // On an empty display, the result of m_255036_(1) goes into slot 0, and the held stack
        // shrinks by one unless the player's f_35937_ ability flag is set.
        if (display.m_7983_() && !held.m_41619_()) {
            display.m_6836_(0, held.m_255036_(1));
            if (!player.m_150110_().f_35937_) held.m_41774_(1);
        } else if (!display.m_7983_() && held.m_41619_()) {
            ItemStack stored = display.m_8016_(0);
            if (!player.m_150109_().m_36054_(stored)) Containers.m_18992_(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), stored);
            display.m_6596_();
        }
        // A full display with an item in hand, or an empty display with an empty hand, still
        // returns SUCCESS without changing anything.
        return InteractionResult.SUCCESS;
    }
}
