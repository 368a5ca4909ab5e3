/*
 * Turns a held base material into a workshop piece and back again, in batches, scanning the
 * player's 36 main inventory slots for room and for unmodified ingredients. Both craft and recycle
 * take the per-player batch size from BATCHES, defaulting to 1. They cap it by output room and,
 * outside creative mode, by the materials on hand. Each then adds the output before shrinking the
 * inputs. count and consume use the same slot range and plainIngredient rule, and limits explains
 * any shortfall.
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
     * Weak keys let entries for players no longer referenced elsewhere drop out; a missing entry
     * means a batch of 1.
     */
    static final Map<Player, Integer> BATCHES = new WeakHashMap<>();

    /**
     * Compared with a fresh default stack, so a stack carrying extra components, such as a custom
     * name or stored data, does not count.
     */
    private static boolean plainIngredient(ItemStack stack, Item ingredient) {
        return !stack.isEmpty() && ItemStack.isSameItemSameComponents(stack, new ItemStack(ingredient));
    }

    /**
     * An empty slot adds the output's full stack size and a matching stack adds its free room; one
     * empty slot plus a 60-count matching stack of size 64 gives 64 + 4 = 68.
     */
    static int capacity(Player player, ItemStack output) {
        int spaces = 0;
        for (int i=0;i<36;i++) {
            ItemStack slot=player.getInventory().getItem(i);
            if(slot.isEmpty()) spaces+=output.getMaxStackSize();
            else if(ItemStack.isSameItemSameComponents(slot,output)) spaces+=Math.max(0,slot.getMaxStackSize()-slot.getCount());
        }
        return spaces;
    }

    static int count(Player player, Item ingredient) {
        int total = 0;
        for (int i=0;i<36;i++) if (plainIngredient(player.getInventory().getItem(i), ingredient)) total+=player.getInventory().getItem(i).getCount();
        return total;
    }
    static void consume(Player player, Item ingredient, int amount) {
        // Takes from plain stacks in slot order until the amount is met.
        for (int i=0;i<36&&amount>0;i++){ ItemStack s=player.getInventory().getItem(i); if(plainIngredient(s,ingredient)){int d=Math.min(amount,s.getCount());s.shrink(d);amount-=d;}}
        if (amount!=0) throw new IllegalStateException("Ingredient transaction mismatch");
    }

    static int craft(Player player, WorkshopContent.Conversion c) {
        WorkshopPreferences.load(player);
        ItemStack held = player.getMainHandItem();
        // Holding anything other than this conversion's input returns 0 without a message.
        if (!held.is(c.input())) return 0;
        if (!player.isCreative() && !plainIngredient(held, c.input())) {
            player.sendSystemMessage(Component.literal("Use an unmodified base material. Worktables preserve customized items."));
            return 0;
        }
        ItemStack output = new ItemStack(c.output());
        // With batch 16, room 64, 10 held and 9 glowstone at 2 per craft: min(16, 64) = 16, then
        // 10, then 9 / 2 = 4 crafts.
        int desired=BATCHES.getOrDefault(player,1), fits=capacity(player,output), crafts=Math.min(desired,fits);
        if (!player.isCreative()) {
            crafts=Math.min(crafts,held.getCount());
            if(c.glowstone()>0) crafts=Math.min(crafts,count(player,Items.GLOWSTONE_DUST)/c.glowstone());
            if(c.redstone()>0) crafts=Math.min(crafts,count(player,Items.REDSTONE)/c.redstone());
            if(c.furnaces()>0) crafts=Math.min(crafts,count(player,Items.FURNACE)/c.furnaces());
            if(c.chests()>0) crafts=Math.min(crafts,count(player,Items.CHEST)/c.chests());
        }
        // limits is asked about a single craft here, so it names what blocks even one.
        if (crafts<=0){ player.sendSystemMessage(Component.literal("Cannot craft: ").append(limits(player,c,1,fits))); return 0;}
        // The reason is built before any input is removed, so it compares stock against the full
        // desired batch.
        Component why=crafts<desired?limits(player,c,desired,fits):Component.empty(); output.setCount(crafts);
        // Output goes in before inputs are taken; capacity already counted the room, so the whole
        // stack should be absorbed.
        if (!player.getInventory().add(output) || !output.isEmpty()) throw new IllegalStateException("Inventory capacity changed during crafting");
        if (!player.isCreative()) {
            // Each extra ingredient is removed as crafts times its per-craft amount.
            held.shrink(crafts); consume(player,Items.FURNACE,crafts*c.furnaces()); consume(player,Items.GLOWSTONE_DUST,crafts*c.glowstone());
            consume(player,Items.CHEST,crafts*c.chests()); consume(player,Items.REDSTONE,crafts*c.redstone());
        }
        MutableComponent message = Component.literal("Crafted " + crafts + " \u00d7 ").append(c.output().getName());
        if (crafts<desired) message.append(". Batch " + crafts + "/" + desired + "; limited by ").append(why);
        player.sendSystemMessage(message);
        return crafts;
    }

    /**
     * Output room is checked even in creative mode; material shortages only outside it.
     */
    private static Component limits(Player player, WorkshopContent.Conversion c, int amount, int fits){
        List<Component> r=new ArrayList<>();
        if(fits<amount)r.add(Component.literal("output space (room for " + fits + ", need " + amount + ")"));
        if(!player.isCreative()){
            shortage(r,c.input(),player.getMainHandItem().getCount(),amount);
            shortage(r,Items.GLOWSTONE_DUST,count(player,Items.GLOWSTONE_DUST),amount*c.glowstone());
            shortage(r,Items.REDSTONE,count(player,Items.REDSTONE),amount*c.redstone());
            shortage(r,Items.FURNACE,count(player,Items.FURNACE),amount*c.furnaces());
            shortage(r,Items.CHEST,count(player,Items.CHEST),amount*c.chests());
        }
        MutableComponent m=Component.empty();
        for(int i=0;i<r.size();i++){if(i>0)m.append("; ");m.append(r.get(i));}
        return m;
    }
    private static void shortage(List<Component> out,Item item,int have,int need){if(have<need)out.add(Component.empty().append(new ItemStack(item).getHoverName()).append(" (unmodified: " + have + ", need " + need + ")"));}

    static int recycle(Player player) {
        // Spectators and players who may not build get 0 with no message.
        if (player.isSpectator() || !player.mayBuild()) return 0;
        WorkshopPreferences.load(player);
        ItemStack held = player.getMainHandItem();
        // The first conversion whose output matches the held item decides what is refunded; only
        // its input comes back.
        var conversion = WorkshopContent.CONVERSIONS.stream().filter(c -> held.is(c.output().asItem())).findFirst().orElse(null);
        if (conversion == null) { player.sendSystemMessage(Component.literal("Hold a Grand Workshop building piece to reclaim its base material. Lighting dust, redstone, furnaces and storage chests are not returned.")); return 0; }
        if (!plainIngredient(held, conversion.output().asItem())) { player.sendSystemMessage(Component.literal("Customized pieces cannot be recycled: their names or stored data would be lost.")); return 0; }
        ItemStack out = new ItemStack(conversion.input());
        // Batch 8 with 5 held and room for 64 reclaims 5.
        int amount = Math.min(held.getCount(), Math.min(BATCHES.getOrDefault(player,1), capacity(player,out)));
        if (amount == 0) { player.sendSystemMessage(Component.literal("Make space before recycling.")); return 0; }
        out.setCount(amount);
        if (!player.getInventory().add(out) || !out.isEmpty()) throw new IllegalStateException("Inventory changed during recycling");
        held.shrink(amount);
        player.sendSystemMessage(Component.literal("Reclaimed " + amount + " \u00d7 ").append(new ItemStack(conversion.input()).getHoverName()));
        return amount;
    }
}
