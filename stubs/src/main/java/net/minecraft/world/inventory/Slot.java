// Stand-in for Minecraft 1.20.1's Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    public Slot(Container container, int slot, int x, int y) { this.container = container; this.slot = slot; }
    public ItemStack getItem() { return container.m_8020_(slot); }
    /**
     * Unlike Minecraft's slot, this does not call setChanged afterwards.
     */
    public void set(ItemStack stack) { container.m_6836_(slot, stack); }
    public ItemStack remove(int amount) { return container.m_7407_(slot, amount); }
    public boolean mayPlace(ItemStack stack) { return container.m_7013_(slot, stack); }
    public boolean mayPickup(Player player) { return true; }
    public int getMaxStackSize(ItemStack stack) { return Math.min(container.m_6893_(), stack.m_41741_()); }
}
