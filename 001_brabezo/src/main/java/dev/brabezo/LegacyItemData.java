/*
 * Adds default lore lines to items and shows them in tooltips. A Properties instance holds an
 * ItemLore, and the constructors of WorkshopItem and WorkshopBlockItem read it once through lore.
 * Their method_7851 overrides then add those lines after the inherited tooltip, unless the stack
 * already has a "Lore" entry under "display". setLore writes exactly that entry, so lore set on a
 * stack replaces the default.
 */
package dev.brabezo;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;

public final class LegacyItemData {
    public enum DataComponents {
        LORE
    }

    /**
     * List.copyOf makes the lines immutable, and it throws NullPointerException if the list or any
     * line is null.
     */
    public record ItemLore(List<class_2561> lines) {
        public ItemLore {
            lines = List.copyOf(lines);
        }
    }

    public static class Properties extends class_1792.class_1793 {
        ItemLore lore = new ItemLore(List.of());

        /**
         * Whichever constant is passed, the given lore replaces the stored one, and returning this
         * keeps chained calls typed as Properties.
         */
        public Properties component(DataComponents component, ItemLore lore) {
            this.lore = lore;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            // This calls super rather than method_7889 because the override below delegates back
            // to stacksTo, so an unqualified call would recurse without end.
            super.method_7889(maxStackSize);
            return this;
        }

        @Override
        public class_1792.class_1793 method_7889(int maxStackSize) {
            return stacksTo(maxStackSize);
        }
    }

    /**
     * Properties objects of any other class carry no lore, so they fall back to an empty ItemLore.
     */
    static ItemLore lore(class_1792.class_1793 properties) {
        return properties instanceof Properties workshopProperties ? workshopProperties.lore : new ItemLore(List.of());
    }

    // Default lore is shown only when the stack carries no lore of its own.
    static void append(class_1799 stack, ItemLore defaultLore, List<class_2561> tooltip) {
        // The null check must come first so that method_10562 is reached only when method_7969
        // returned a compound.
        if (stack.method_7969() == null || !stack.method_7969().method_10562("display").method_10573("Lore", 9)) {
            tooltip.addAll(defaultLore.lines());
        }
    }

    public static class WorkshopItem extends class_1792 {
        final ItemLore defaultLore;

        public WorkshopItem(class_1792.class_1793 properties) {
            super(properties);
            defaultLore = LegacyItemData.lore(properties);
        }

        @Override
        public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
            super.method_7851(stack, level, tooltip, flag);
            LegacyItemData.append(stack, defaultLore, tooltip);
        }
    }

    public static class WorkshopBlockItem extends class_1747 {
        final ItemLore defaultLore;

        public WorkshopBlockItem(class_2248 block, class_1792.class_1793 properties) {
            super(block, properties);
            defaultLore = LegacyItemData.lore(properties);
        }

        @Override
        public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
            super.method_7851(stack, level, tooltip, flag);
            LegacyItemData.append(stack, defaultLore, tooltip);
        }
    }

    public static void setLore(class_1799 stack, ItemLore lore) {
        class_2499 lines = new class_2499();
        for (class_2561 line : lore.lines()) {
            lines.add(class_2519.method_23256(class_2561.class_2562.method_10867(line)));
        }
        stack.method_7911("display").method_10566("Lore", lines);
    }

    public static void update(class_1799 stack, Consumer<class_2487> change) {
        change.accept(stack.method_7948());
    }
}
