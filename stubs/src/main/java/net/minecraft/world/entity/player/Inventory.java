// Stand-in for Minecraft 1.20.1's Inventory: 36 main slots (0-8 hotbar), 4 armour, off hand at 40.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_), armor = NonNullList.m_122780_(4, ItemStack.f_41583_), offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public final Player f_35978_;
    public int selected;
    public Inventory(Player player) { f_35978_ = player; }
    public ItemStack getSelected() { return items.get(selected); }
    private NonNullList<ItemStack> part(int slot) { return slot < 36 ? items : slot < 40 ? armor : offhand; }
    private int index(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : 0; }
    @Override public int m_6643_() { return 41; }
    @Override public boolean m_7983_() { return items.stream().allMatch(ItemStack::m_41619_) && offhand.get(0).m_41619_() && armor.stream().allMatch(ItemStack::m_41619_); }
    @Override public ItemStack m_8020_(int slot) { return slot >= 0 && slot < 41 ? part(slot).get(index(slot)) : ItemStack.f_41583_; }
    @Override public ItemStack m_7407_(int slot, int amount) { ItemStack held = m_8020_(slot); return held.m_41619_() ? ItemStack.f_41583_ : held.split(amount); }
    @Override public ItemStack m_8016_(int slot) { ItemStack held = m_8020_(slot); m_6836_(slot, ItemStack.f_41583_); return held; }
    @Override public void m_6836_(int slot, ItemStack stack) { part(slot).set(index(slot), stack); }
    /**
     * Does nothing in this stub; Minecraft's inventory counts each change here.
     */
    @Override public void m_6596_() {}
    /**
     * Always true here, unlike Minecraft, which refuses a removed player or one more than eight
     * blocks away.
     */
    @Override public boolean m_6542_(Player player) { return true; }
    @Override public void m_6211_() { items.clear(); armor.clear(); offhand.clear(); }
    /** Fills matching stacks (selected slot, off hand, then 0-35), then free slots; shrinks the argument; creative voids what does not fit. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        int[] order = new int[37]; order[0] = selected; order[1] = 40;
        for (int i = 0, n = 2; i < 36; i++) if (i != selected) order[n++] = i;
        for (int slot : order) {
            ItemStack held = m_8020_(slot);
            if (!held.m_41619_() && ItemStack.m_150942_(held, stack)) { int moved = Math.min(stack.m_41613_(), held.m_41741_() - held.m_41613_()); if (moved > 0) { held.m_41769_(moved); stack.m_41774_(moved); } }
        }
        for (int slot = 0; slot < 36 && !stack.m_41619_(); slot++) if (items.get(slot).m_41619_()) { int moved = Math.min(stack.m_41613_(), stack.m_41741_()); items.set(slot, stack.m_255036_(moved)); stack.m_41774_(moved); }
        if (stack.m_41613_() == before && f_35978_.m_150110_().f_35937_) { stack.m_41764_(0); return true; }
        return stack.m_41613_() < before;
    }
    public void placeItemBackInInventory(ItemStack stack) { if (!m_36054_(stack) || !stack.m_41619_()) f_35978_.drop(stack.m_41777_()); stack.m_41764_(0); }
    public ListTag save(ListTag out) {
        for (int slot = 0; slot < 41; slot++) if (!m_8020_(slot).m_41619_()) { CompoundTag entry = new CompoundTag(); entry.putByte("Slot", (byte) (slot < 36 ? slot : slot < 40 ? 100 + slot - 36 : -106)); m_8020_(slot).save(entry); out.add(entry); }
        return out;
    }
    public void load(ListTag in) {
        m_6211_();
        // A saved slot number outside 0-35 and 100-103 lands in the off hand here, and empty
        // stacks are stored too; Minecraft skips both.
        for (int i = 0; i < in.size(); i++) { CompoundTag entry = in.m_128728_(i); int slot = entry.getByte("Slot"); ItemStack stack = ItemStack.of(entry); m_6836_(slot >= 0 && slot < 36 ? slot : slot >= 100 && slot < 104 ? 36 + slot - 100 : 40, stack); }
    }
}
