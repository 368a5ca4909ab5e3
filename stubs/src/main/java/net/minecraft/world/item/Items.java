// Stand-in for Minecraft 1.20.1's Items: the vanilla items the mod names or looks up by id.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = block("air", Blocks.AIR);
    public static final Item OAK_PLANKS = block("oak_planks", Blocks.f_50705_);
    public static final Item f_41960_ = block("crafting_table", Blocks.f_50091_);
    public static final Item f_41962_ = block("furnace", null);
    public static final Item f_42009_ = block("chest", null);
    public static final Item f_42127_ = block("barrier", null);
    public static final Item f_42404_ = register("wheat_seeds", new ItemNameBlockItem(Blocks.WHEAT, new Item.Properties()));
    public static final Item f_42733_ = register("beetroot_seeds", new ItemNameBlockItem(Blocks.BEETROOTS, new Item.Properties()));
    public static final Item f_42619_ = register("carrot", new ItemNameBlockItem(Blocks.CARROTS, new Item.Properties()));
    public static final Item f_42620_ = register("potato", new ItemNameBlockItem(Blocks.POTATOES, new Item.Properties()));
    public static final Item f_151052_ = item("copper_ingot", 64);
    public static final Item f_42412_ = item("arrow", 64);
    /**
     * The bucket and water bucket are plain items here, while Minecraft's are bucket items that
     * pick up or place fluid on use.
     */
    public static final Item f_42446_ = item("bucket", 16);
    public static final Item f_42447_ = item("water_bucket", 1);
    public static final Item f_42451_ = item("redstone", 64);
    public static final Item f_42516_ = item("paper", 64);
    public static final Item f_42517_ = item("book", 64);
    public static final Item f_42525_ = item("glowstone_dust", 64);
    public static final Item f_42656_ = item("name_tag", 64);
    public static final Item COAL = item("coal", 64);
    public static final Item STICK = item("stick", 64);
    static {
        // These ids are registered with no field, unlike Minecraft's Items, which has a field for
        // each item, so reach them through the registry.
        for (String id : new String[]{"stone", "dirt", "iron_block", "glass", "farmland", "dark_oak_planks", "birch_planks", "acacia_planks", "sandstone",
                "cobbled_deepslate", "quartz_block", "bricks", "terracotta", "blue_terracotta", "green_terracotta"}) block(id, null);
        for (String id : new String[]{"iron_ingot", "gold_ingot"}) item(id, 64);
    }
    private static Item block(String id, Block block) { return register(id, new BlockItem(block != null ? block : BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(id)), new Item.Properties())); }
    private static Item item(String id, int stack) { return register(id, new Item(new Item.Properties().m_41487_(stack))); }
    private static Item register(String id, Item item) { return BuiltInRegistries.f_257033_.register(new ResourceLocation(id), item); }
    public static void bootstrap() {}
}
