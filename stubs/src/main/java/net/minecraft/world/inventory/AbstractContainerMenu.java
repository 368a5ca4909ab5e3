// Stand-in for Minecraft 1.20.1's AbstractContainerMenu: slots, the carried stack and plain left/right pickup clicks.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }
    public MenuType<?> getType() { return menuType; }
    protected Slot addSlot(Slot slot) { slots.add(slot); return slot; }
    protected void addPlayerSlots(Inventory inventory) { for (int i = 9; i < 36; i++) addSlot(new Slot(inventory, i, 0, 0)); for (int i = 0; i < 9; i++) addSlot(new Slot(inventory, i, 0, 0)); }
    public ItemStack getCarried() { return carried; }
    public abstract boolean m_6875_(Player player);
    public ItemStack m_7648_(Player player, int slot) { return ItemStack.f_41583_; }
    public boolean m_5622_(Slot slot) { return true; }
    public boolean m_5882_(ItemStack stack, Slot slot) { return true; }
    public void m_182423_() {}
    public static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.m_8055_(pos).m_60713_(block) && player.m_20182_().m_82557_(net.minecraft.world.phys.Vec3.m_82512_(pos)) <= 64.0, true);
    }
    public void m_150399_(int slotIndex, int button, ClickType type, Player player) {
        // Only pickup clicks on a listed slot act here; Minecraft also handles other click types
        // and clicks outside the window.
        if (type != ClickType.PICKUP || slotIndex < 0 || slotIndex >= slots.size()) return;
        Slot slot = slots.get(slotIndex);
        ItemStack held = slot.getItem();
        if (carried.m_41619_()) { if (!held.m_41619_() && slot.mayPickup(player)) carried = slot.remove(button == 0 ? held.m_41613_() : (held.m_41613_() + 1) / 2); }
        else if (slot.mayPlace(carried)) {
            if (held.m_41619_()) slot.set(carried.split(button == 0 ? carried.m_41613_() : 1));
            else if (ItemStack.m_150942_(held, carried)) { int moved = Math.min(button == 0 ? carried.m_41613_() : 1, slot.getMaxStackSize(held) - held.m_41613_()); held.m_41769_(moved); carried.m_41774_(moved); slot.set(held); }
            else if (carried.m_41613_() <= slot.getMaxStackSize(carried)) { slot.set(carried); carried = held; }
        }
        if (carried.m_41619_()) carried = ItemStack.f_41583_;
    }
    /**
     * The carried stack always goes back to the inventory here; Minecraft drops it instead when
     * the player is dead or disconnected.
     */
    public void removed(Player player) { if (!carried.m_41619_()) { player.m_150109_().placeItemBackInInventory(carried); carried = ItemStack.f_41583_; } }
    protected void clearContainer(Player player, Container container) { for (int i = 0; i < container.m_6643_(); i++) player.m_150109_().placeItemBackInInventory(container.m_8016_(i)); }
}
