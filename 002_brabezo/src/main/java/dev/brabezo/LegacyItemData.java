/*
 * Gives items a component-like lore API while storing everything in NBT tags. Lore passed in
 * through Properties is kept by WorkshopItem and WorkshopBlockItem. Their tooltips add it only
 * when the stack has no display Lore list of its own. setLore writes such a list, which then stops
 * the defaults from being added.
 */
package dev.brabezo;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/** Component-style item data helpers backed by legacy NBT tags. */
public final class LegacyItemData {
    /**
     * This is the only constant, and component ignores its type argument.
     */
    public enum DataComponents {
        LORE
    }

    public record ItemLore(List<Component> lines) {
        /**
         * List.copyOf detaches the lines from the caller's list, so later changes to that list do
         * not reach the lore. It also rejects null entries.
         */
        public ItemLore { lines = List.copyOf(lines); }
    }

    public static class Properties extends Item.Properties {
        /**
         * Starts empty, so lore never returns null for these properties.
         */
        ItemLore lore = new ItemLore(List.of());

        public Properties component(DataComponents type, ItemLore lore) {
            this.lore = lore; return this;
        }

        public Properties stacksTo(int count) { super.m_41487_(count); return this; }

        /**
         * The override routes the vanilla setter through stacksTo, which calls super directly
         * rather than recursing. Both return this subtype, so chaining keeps access to component.
         */
        @Override public Item.Properties m_41487_(int count) { return stacksTo(count); }
    }

    static ItemLore lore(Item.Properties properties) {
        // Plain Item.Properties carry no lore and get an empty list.
        return properties instanceof Properties rich ? rich.lore : new ItemLore(List.of());
    }

    static void append(ItemStack stack, ItemLore defaults, List<Component> tooltip) {
        // 9 is the NBT list tag type.
        if (stack.m_41783_() == null || !stack.m_41783_().m_128469_("display").m_128425_("Lore", 9)) {
            tooltip.addAll(defaults.lines());
        }
    }

    public static class WorkshopItem extends Item {
        final ItemLore defaultLore;
        /**
         * The lore is read once, at construction, from the properties passed in.
         */
        public WorkshopItem(Item.Properties properties) { super(properties); defaultLore = lore(properties); }
        @Override public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
            super.m_7373_(stack, level, tooltip, flag); append(stack, defaultLore, tooltip);
        }
    }

    public static class WorkshopBlockItem extends BlockItem {
        final ItemLore defaultLore;
        public WorkshopBlockItem(Block block, Item.Properties properties) { super(block, properties); defaultLore = lore(properties); }
        @Override public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
            super.m_7373_(stack, level, tooltip, flag); append(stack, defaultLore, tooltip);
        }
    }

    public static void setLore(ItemStack stack, ItemLore lore) {
        ListTag entries = new ListTag();
        // Each line is serialized through Component.Serializer and stored as a string tag.
        for (Component line : lore.lines()) entries.add(StringTag.m_129297_(Component.Serializer.m_130703_(line)));
        // Any existing Lore list is overwritten, which also stops append from adding the defaults.
        stack.m_41698_("display").m_128365_("Lore", entries);
    }

    /**
     * The consumer gets the stack's own tag, so its changes apply to the stack directly.
     */
    public static void update(ItemStack stack, Consumer<CompoundTag> update) { update.accept(stack.m_41784_()); }
}
