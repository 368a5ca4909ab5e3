// Stand-in for Minecraft 1.20.1's SimpleContainer.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;
    public SimpleContainer(int size) { items = NonNullList.m_122780_(size, ItemStack.f_41583_); }
    @Override public int m_6643_() { return items.size(); }
    @Override public boolean m_7983_() { return items.stream().allMatch(ItemStack::m_41619_); }
    @Override public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_; }
    @Override public ItemStack m_7407_(int slot, int amount) { ItemStack taken = ContainerHelper.m_18969_(items, slot, amount); if (!taken.m_41619_()) m_6596_(); return taken; }
    @Override public ItemStack m_8016_(int slot) { return ContainerHelper.m_18966_(items, slot); }
    @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_()); m_6596_(); }
    /**
     * Does nothing here; Minecraft's SimpleContainer notifies its registered listeners.
     */
    @Override public void m_6596_() {}
    @Override public boolean m_6542_(Player player) { return true; }
    @Override public void m_6211_() { items.clear(); m_6596_(); }
    public boolean m_19183_(ItemStack stack) {
        for (ItemStack held : items) if (held.m_41619_() || ItemStack.m_150942_(held, stack) && held.m_41613_() < held.m_41741_()) return true;
        return false;
    }
    public ItemStack m_19173_(ItemStack stack) {
        ItemStack rest = stack.m_41777_();
        for (ItemStack held : items) if (!held.m_41619_() && ItemStack.m_150942_(held, rest)) { int moved = Math.min(rest.m_41613_(), Math.min(m_6893_(), held.m_41741_()) - held.m_41613_()); if (moved > 0) { held.m_41769_(moved); rest.m_41774_(moved); } }
        for (int i = 0; i < items.size() && !rest.m_41619_(); i++) if (items.get(i).m_41619_()) { items.set(i, rest.m_41777_()); rest.m_41764_(0); }
        if (rest.m_41613_() != stack.m_41613_()) m_6596_();
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }
    /**
     * Adds onto what the container already holds; Minecraft's fromTag clears the contents first.
     */
    public void m_7797_(ListTag list) {
        for (int i = 0; i < list.size(); i++) { ItemStack stack = ItemStack.of(list.m_128728_(i)); if (!stack.m_41619_()) m_19173_(stack); }
    }
}
