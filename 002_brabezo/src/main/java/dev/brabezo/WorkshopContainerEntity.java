/*
 * Implements the item container operations over the slot list a subclass returns from getItems(),
 * so a subclass only owns that list and its size. Removing part of a stack, setting a slot and
 * clearing all call m_6596_ afterwards, but taking a whole slot through m_8016_ does not.
 */
package dev.brabezo;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Container block entity whose slots are supplied by subclasses. */
abstract class WorkshopContainerEntity extends BaseContainerBlockEntity {
    WorkshopContainerEntity(BlockEntityType<?> type, BlockPos position, BlockState state) {
        super(type, position, state);
    }

    protected abstract NonNullList<ItemStack> getItems();

    protected abstract void setItems(NonNullList<ItemStack> items);

    @Override
    public boolean m_7983_() {
        // Reports empty only when every stack in the list is empty, so a zero-length list counts
        // as empty.
        for (ItemStack stack : getItems()) {
            if (!stack.m_41619_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return getItems().get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack result = ContainerHelper.m_18969_(getItems(), slot, amount);
        // m_6596_ runs only when something was actually removed.
        if (!result.m_41619_()) {
            m_6596_();
        }
        return result;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(getItems(), slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        getItems().set(slot, stack);
        // The stack is stored first and then trimmed in place, so the slot holds the same object
        // capped at m_6893_; a 64 stack with a limit of 16 ends up holding 16.
        if (stack.m_41613_() > m_6893_()) {
            stack.m_41764_(m_6893_());
        }
        m_6596_();
    }

    @Override
    public boolean m_6542_(Player player) {
        return Container.m_272074_(this, player);
    }

    @Override
    public void m_6211_() {
        getItems().clear();
        m_6596_();
    }
}
