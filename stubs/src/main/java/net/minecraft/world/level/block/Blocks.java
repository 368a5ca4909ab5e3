// Stand-in for Minecraft 1.20.1's Blocks: the vanilla blocks the mod names, looks up by id, or places in play.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().noCollission().replaceable().air()));
    public static final Block f_50069_ = register("stone", new Block(Properties.of().m_60913_(1.5F, 6.0F)));
    public static final Block DIRT = register("dirt", new Block(Properties.of().m_60913_(0.5F, 0.5F)));
    public static final Block f_50705_ = register("oak_planks", new Block(Properties.of().m_60913_(2.0F, 3.0F)));
    public static final Block f_50075_ = register("iron_block", new Block(Properties.of().m_60913_(5.0F, 6.0F)));
    public static final Block f_50058_ = register("glass", new Block(Properties.of().m_60913_(0.3F, 0.3F).m_60955_()));
    public static final Block f_50091_ = register("crafting_table", new Block(Properties.of().m_60913_(2.5F, 2.5F)));
    public static final Block f_50093_ = register("farmland", new FarmBlock(Properties.of().m_60913_(0.6F, 0.6F)));
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.f_76193_, Properties.of().noCollission().replaceable()));
    public static final Block WHEAT = register("wheat", new CropBlock(Properties.of().noCollission()));
    public static final Block CARROTS = register("carrots", new CropBlock(Properties.of().noCollission()));
    public static final Block POTATOES = register("potatoes", new CropBlock(Properties.of().noCollission()));
    public static final Block BEETROOTS = register("beetroots", new CropBlock(Properties.of().noCollission()));
    static {
        // Chest and furnace are plain blocks here with no block entity, and barrier breaks like
        // the rest; in Minecraft barrier is unbreakable.
        for (String id : new String[]{"dark_oak_planks", "birch_planks", "acacia_planks", "sandstone", "cobbled_deepslate", "quartz_block",
                "bricks", "terracotta", "blue_terracotta", "green_terracotta", "chest", "furnace", "barrier"}) register(id, new Block(Properties.of().m_60913_(2.0F, 3.0F)));
    }
    private static Block register(String id, Block block) { return BuiltInRegistries.f_256975_.register(new ResourceLocation(id), block); }
    public static void bootstrap() {}
}
