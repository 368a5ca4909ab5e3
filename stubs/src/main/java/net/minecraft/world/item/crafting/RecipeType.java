// Stand-in for Minecraft 1.20.1's RecipeType.
package net.minecraft.world.item.crafting;

public record RecipeType<T>(String id) {
    public static final RecipeType<Object> f_44108_ = new RecipeType<>("minecraft:smelting");
}
