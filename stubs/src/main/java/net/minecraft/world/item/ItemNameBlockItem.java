// Stand-in for Minecraft 1.20.1's ItemNameBlockItem: a block item named as an item (seeds).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class ItemNameBlockItem extends BlockItem {
    public ItemNameBlockItem(Block block, Properties properties) { super(block, properties); }
    @Override public String getDescriptionId() { return net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7981_(this).toLanguageKey("item"); }
}
