// Stand-in for Minecraft 1.20.1's FurnaceMenu: input, fuel and result slots, then the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class FurnaceMenu extends AbstractContainerMenu {
    private final Container container;
    public final ContainerData data;
    public FurnaceMenu(int id, Inventory inventory, Container container, ContainerData data) {
        super(MenuType.FURNACE, id);
        this.container = container; this.data = data;
        // Plain slots: unlike Minecraft's furnace, the result slot here accepts placed items.
        for (int i = 0; i < 3; i++) addSlot(new Slot(container, i, 0, 0));
        addPlayerSlots(inventory);
    }
    @Override public boolean m_6875_(Player player) { return container.m_6542_(player); }
}
