// Stand-in for Minecraft 1.20.1's ChestMenu: rows of container slots, then the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    public ChestMenu(MenuType<?> type, int id, Inventory inventory, Container container, int rows) {
        super(type, id);
        this.container = container;
        container.startOpen(inventory.f_35978_);
        // No check here, unlike Minecraft, that the container has at least rows times nine slots.
        for (int i = 0; i < rows * 9; i++) addSlot(new Slot(container, i, 0, 0));
        addPlayerSlots(inventory);
    }
    public static ChestMenu m_39237_(int id, Inventory inventory, Container container) { return new ChestMenu(MenuType.GENERIC_9x3, id, inventory, container, 3); }
    @Override public boolean m_6875_(Player player) { return container.m_6542_(player); }
    @Override public void removed(Player player) { super.removed(player); container.stopOpen(player); }
}
