/*
 * Turns a held base material plus the recipe's glowstone, redstone, furnace and chest ingredients
 * into the recipe output in batches, and recycle turns a held output back into its base material.
 * Both paths read the player's batch size from BATCHES and clamp it by the inventory room that
 * capacity reports; crafting also clamps by the held stack and by the ingredient totals from
 * count. The output is inserted before anything is removed, and consume then takes exact amounts.
 * Either step throws if the inventory no longer agrees with the earlier checks.
 */
package dev.brabezo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

final class WorkshopCrafting {
    /**
     * Per-player batch size; players with no entry get 1 in both craft and recycle. Weak keys mean
     * an entry goes away once nothing else references its player.
     */
    static final Map<Player, Integer> BATCHES = new WeakHashMap<>();

    /**
     * True only for a non-empty stack that passes m_150942_ against a fresh stack of item, so
     * stacks that carry extra data are excluded; the messages call these customized.
     */
    private static boolean plainIngredient(ItemStack stack, Item item) {
        return !stack.m_41619_() && ItemStack.m_150942_(stack, new ItemStack(item));
    }

    /**
     * Sums room over slots 0 to 35: an empty slot adds the output's m_41741_, a slot matching
     * output adds its m_41741_ minus its m_41613_ (never below 0), and other slots add nothing.
     * With a limit of 64, two empty slots and a matching slot holding 60 give 64 + 64 + 4 = 132.
     */
    static int capacity(Player player, ItemStack output) {
        int capacity = 0;
        for (int slot = 0; slot < 36; slot++) {
            ItemStack current = player.m_150109_().m_8020_(slot);
            if (current.m_41619_()) {
                capacity += output.m_41741_();
            } else if (ItemStack.m_150942_(current, output)) {
                capacity += Math.max(0, current.m_41741_() - current.m_41613_());
            }
        }
        return capacity;
    }

    /**
     * Only unmodified stacks are summed, so customized copies never count toward a recipe.
     */
    static int count(Player player, Item item) {
        int total = 0;
        for (int slot = 0; slot < 36; slot++) {
            if (plainIngredient(player.m_150109_().m_8020_(slot), item)) total += player.m_150109_().m_8020_(slot).m_41613_();
        }
        return total;
    }

    /**
     * Takes amount from accepted slots in slot order. If they hold too little, the removals
     * already made stay and it throws, so callers must check with count first. An amount of 0
     * removes nothing.
     */
    static void consume(Player player, Item item, int amount) {
        for (int slot = 0; slot < 36 && amount > 0; slot++) {
            ItemStack current = player.m_150109_().m_8020_(slot);
            if (!plainIngredient(current, item)) continue;
            int used = Math.min(amount, current.m_41613_());
            current.m_41774_(used);
            amount -= used;
        }
        if (amount != 0) throw new IllegalStateException("Ingredient transaction mismatch");
    }

    /**
     * Returns the number crafted, or 0 after sending a message; a held item that is not the recipe
     * input returns 0 silently.
     */
    static int craft(Player player, WorkshopContent.Conversion recipe) {
        WorkshopPreferences.load(player);
        ItemStack held = player.m_21205_();
        if (!held.m_150930_(recipe.input())) return 0;
        if (!player.m_7500_() && !plainIngredient(held, recipe.input())) {
            WorkshopMessages.system(player, Component.m_237113_("Use an unmodified base material. Worktables preserve customized items."));
            return 0;
        }
        ItemStack output = new ItemStack(recipe.output());
        int requested = BATCHES.getOrDefault(player, 1);
        int space = capacity(player, output);
        int amount = Math.min(requested, space);
        if (!player.m_7500_()) {
            amount = Math.min(amount, held.m_41613_());
            // Each ingredient limits the batch by integer division: 10 redstone with
            // recipe.redstone() of 3 allows 3 crafts. Ingredients with a count of 0 impose no
            // limit.
            if (recipe.glowstone() > 0) amount = Math.min(amount, count(player, Items.f_42525_) / recipe.glowstone());
            if (recipe.redstone() > 0) amount = Math.min(amount, count(player, Items.f_42451_) / recipe.redstone());
            if (recipe.furnaces() > 0) amount = Math.min(amount, count(player, Items.f_41962_) / recipe.furnaces());
            if (recipe.chests() > 0) amount = Math.min(amount, count(player, Items.f_42009_) / recipe.chests());
        }
        // An amount of 0 means some limit is exhausted, so limits is asked why even one craft is
        // impossible.
        if (amount <= 0) {
            WorkshopMessages.system(player, Component.m_237113_("Cannot craft: ").m_7220_(limits(player, recipe, 1, space)));
            return 0;
        }
        // The limit text is built before anything moves, because it reads counts that consumption
        // would change.
        Component limit = amount < requested ? limits(player, recipe, requested, space) : Component.m_237119_();
        output.m_41764_(amount);
        // Insertion must place the whole stack; the exception fires before any ingredient has been
        // removed.
        if (!player.m_150109_().m_36054_(output) || !output.m_41619_()) throw new IllegalStateException("Inventory capacity changed during crafting");
        if (!player.m_7500_()) {
            held.m_41774_(amount);
            consume(player, Items.f_41962_, amount * recipe.furnaces());
            consume(player, Items.f_42525_, amount * recipe.glowstone());
            consume(player, Items.f_42009_, amount * recipe.chests());
            consume(player, Items.f_42451_, amount * recipe.redstone());
        }
        MutableComponent result = Component.m_237113_("Crafted " + amount + " × ").m_7220_(recipe.output().m_49954_());
        if (amount < requested) result.m_130946_(". Batch " + amount + "/" + requested + "; limited by ").m_7220_(limit);
        WorkshopMessages.system(player, result);
        return amount;
    }

    /**
     * Lists each reason why target crafts cannot fit into space: output room, then the held stack,
     * then each ingredient, joined with "; ". When m_7500_ is true, only the output-space reason
     * can appear. No reasons yield an empty component.
     */
    private static Component limits(Player player, WorkshopContent.Conversion recipe, int target, int space) {
        ArrayList<Component> reasons = new ArrayList<>();
        if (space < target) reasons.add(Component.m_237113_("output space (room for " + space + ", need " + target + ")"));
        if (!player.m_7500_()) {
            shortage(reasons, recipe.input(), player.m_21205_().m_41613_(), target);
            shortage(reasons, Items.f_42525_, count(player, Items.f_42525_), target * recipe.glowstone());
            shortage(reasons, Items.f_42451_, count(player, Items.f_42451_), target * recipe.redstone());
            shortage(reasons, Items.f_41962_, count(player, Items.f_41962_), target * recipe.furnaces());
            shortage(reasons, Items.f_42009_, count(player, Items.f_42009_), target * recipe.chests());
        }
        MutableComponent full = Component.m_237119_();
        for (int i = 0; i < reasons.size(); i++) {
            if (i > 0) full.m_130946_("; ");
            full.m_7220_(reasons.get(i));
        }
        return full;
    }

    private static void shortage(List<Component> reasons, Item item, int have, int need) {
        if (have < need) reasons.add(Component.m_237119_().m_7220_(new ItemStack(item).m_41786_()).m_130946_(" (unmodified: " + have + ", need " + need + ")"));
    }

    /**
     * Returns the amount reclaimed. It returns 0 at once when m_5833_ is true or m_36326_ is
     * false. Only the base material comes back.
     */
    static int recycle(Player player) {
        if (player.m_5833_() || !player.m_36326_()) return 0;
        WorkshopPreferences.load(player);
        ItemStack held = player.m_21205_();
        // The first conversion whose output matches the held item decides which material is
        // returned.
        WorkshopContent.Conversion recipe = WorkshopContent.CONVERSIONS.stream().filter(c -> held.m_150930_(c.output().m_5456_())).findFirst().orElse(null);
        if (recipe == null) {
            WorkshopMessages.system(player, Component.m_237113_("Hold a Grand Workshop building piece to reclaim its base material. Lighting dust, redstone, furnaces and storage chests are not returned."));
            return 0;
        }
        if (!plainIngredient(held, recipe.output().m_5456_())) {
            WorkshopMessages.system(player, Component.m_237113_("Customized pieces cannot be recycled: their names or stored data would be lost."));
            return 0;
        }
        ItemStack output = new ItemStack(recipe.input());
        // Takes the smallest of the held count, the batch size and the room for the input: holding
        // 5 with batch 16 and room 200 gives 5.
        int amount = Math.min(held.m_41613_(), Math.min(BATCHES.getOrDefault(player, 1), capacity(player, output)));
        if (amount == 0) {
            WorkshopMessages.system(player, Component.m_237113_("Make space before recycling."));
            return 0;
        }
        output.m_41764_(amount);
        if (!player.m_150109_().m_36054_(output) || !output.m_41619_()) throw new IllegalStateException("Inventory changed during recycling");
        held.m_41774_(amount);
        WorkshopMessages.system(player, Component.m_237113_("Reclaimed " + amount + " × ").m_7220_(new ItemStack(recipe.input()).m_41786_()));
        return amount;
    }
}
