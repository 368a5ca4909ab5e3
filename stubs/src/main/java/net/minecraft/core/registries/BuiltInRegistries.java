// Stand-in for Minecraft 1.20.1's BuiltInRegistries; the vanilla blocks and items the mod names are registered on first use.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
    public static final Registry<Block> f_256975_ = new Registry<>(Registries.BLOCK);
    public static final Registry<Item> f_257033_ = new Registry<>(Registries.ITEM);
    public static final Registry<EntityType<?>> f_256780_ = new Registry<>(Registries.ENTITY_TYPE);
    public static final Registry<BlockEntityType<?>> f_257049_ = new Registry<>(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<CreativeModeTab> f_279662_ = new Registry<>(Registries.CREATIVE_MODE_TAB);
    /** The order RegisterEvent is posted in. */
    public static final List<Registry<?>> ALL = List.of(f_256975_, f_257033_, f_256780_, f_257049_, f_279662_);
    static { Blocks.bootstrap(); Items.bootstrap(); EntityType.bootstrap(); }
}
