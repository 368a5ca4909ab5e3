// Stand-in for Minecraft 1.20.1's CraftingMenu: a result slot and a 3x3 grid (no recipes here), then the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;

public class CraftingMenu extends AbstractContainerMenu {
    private final SimpleContainer craftSlots = new SimpleContainer(9), resultSlots = new SimpleContainer(1);
    private final ContainerLevelAccess access;
    public CraftingMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.CRAFTING, id);
        this.access = access;
        addSlot(new Slot(resultSlots, 0, 0, 0) { @Override public boolean mayPlace(net.minecraft.world.item.ItemStack stack) { return false; } });
        // Every slot here sits at position 0,0, unlike Minecraft, which gives each slot its screen
        // coordinates.
        for (int i = 0; i < 9; i++) addSlot(new Slot(craftSlots, i, 0, 0));
        addPlayerSlots(inventory);
    }
    @Override public boolean m_6875_(Player player) { return m_38889_(access, player, Blocks.f_50091_); }
    @Override public void removed(Player player) { super.removed(player); access.execute((level, pos) -> clearContainer(player, craftSlots)); }
}
