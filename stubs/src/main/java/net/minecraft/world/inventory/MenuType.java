// Stand-in for Minecraft 1.20.1's MenuType.
package net.minecraft.world.inventory;

/**
 * Holds just an id, where Minecraft's holds a menu factory.
 */
public record MenuType<T extends AbstractContainerMenu>(String id) {
    public static final MenuType<ChestMenu> f_39957_ = new MenuType<>("minecraft:generic_9x1");
    public static final MenuType<ChestMenu> GENERIC_9x3 = new MenuType<>("minecraft:generic_9x3");
    public static final MenuType<ChestMenu> f_39962_ = new MenuType<>("minecraft:generic_9x6");
    public static final MenuType<CraftingMenu> CRAFTING = new MenuType<>("minecraft:crafting");
    public static final MenuType<FurnaceMenu> FURNACE = new MenuType<>("minecraft:furnace");
}
