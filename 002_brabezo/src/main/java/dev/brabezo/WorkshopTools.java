/*
 * Registers three single-stack tool items with lore hints and handles using them on blocks. use
 * checks permission, loads saved preferences, then branches on the held item: the mallet rotates
 * Workshop blocks, the surveyor's rod records a per-player anchor in ANCHORS and reports measure
 * for the next block, and the design pencil either samples a built piece into the stack's tag or
 * restores the sampled shape as a worktable selection, saving through WorkshopPreferences.
 */
package dev.brabezo;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

final class WorkshopTools {
    /**
     * Insertion-ordered by name; use looks tools up here by the same names register gave them.
     */
    static final Map<String, Item> ITEMS = new LinkedHashMap<>();

    record Anchor(ResourceKey<Level> dimension, BlockPos pos) {}
    /**
     * Weak keys drop a player's anchor once that Player object is no longer referenced.
     */
    static final Map<Player, Anchor> ANCHORS = new WeakHashMap<>();

    static final String PENCIL_HINT = "Sample a Workshop piece to remember its design. Use this pencil on a compatible worktable to restore its shape.";

    static void register() {
        register("architect_mallet", "Use on a Workshop piece to rotate. Sneak-use reverses. Preserves cabinet contents.");
        register("surveyors_rod", "Measure bounds and floor, wall and shell block estimates. Sneak-use sets a new anchor. Resets on reconnect.");
        register("design_pencil", PENCIL_HINT);
    }

    private static void register(String name, String hint) {
        Item item = new LegacyItemData.WorkshopItem(new LegacyItemData.Properties().stacksTo(1)
            .component(LegacyItemData.DataComponents.LORE, new LegacyItemData.ItemLore(List.of(
                Component.m_237113_(hint)))));
        WorkshopRegistries.plan(BuiltInRegistries.f_257033_, BrabeZo.id(name), item);
        ITEMS.put(name, item);
    }

    static boolean isTool(ItemStack stack) { return ITEMS.containsValue(stack.m_41720_()); }

    static boolean canModify(Player player, Level level, BlockHitResult hit) {
        // All four checks must pass; otherwise use returns FAIL without acting.
        return !player.m_5833_() && player.m_36326_() && level.m_7966_(player, hit.m_82425_())
            && player.m_36204_(hit.m_82425_(), hit.m_82434_(), player.m_21205_());
    }

    static InteractionResult use(Player player, Level level, BlockHitResult hit) {
        if (!canModify(player, level, hit)) return InteractionResult.FAIL;
        // When m_5776_ is true the result is SUCCESS with no change, so everything below runs only
        // on the other side.
        if (level.m_5776_()) return InteractionResult.SUCCESS;
        // Loading first matters: load runs once and replaces SELECTIONS with stored data, so
        // calling it after the pencil changed a selection would overwrite that change.
        WorkshopPreferences.load(player);
        ItemStack held = player.m_21205_();
        BlockPos pos = hit.m_82425_();
        BlockState state = level.m_8055_(pos);
        if (held.m_150930_(ITEMS.get("architect_mallet"))) {
            if (!WorkshopContent.allBlocks().contains(state.m_60734_())) {
                WorkshopMessages.system(player, Component.m_237113_("The mallet rotates Grand Workshop pieces only."));
                return InteractionResult.SUCCESS;
            }
            // m_6144_ selects COUNTERCLOCKWISE_90, otherwise CLOCKWISE_90; a result that is the
            // same object as the current state means nothing to rotate, and only a different state
            // is written back.
            BlockState rotated = state.m_60717_(player.m_6144_() ? Rotation.COUNTERCLOCKWISE_90 : Rotation.CLOCKWISE_90);
            if (rotated == state) WorkshopMessages.system(player, Component.m_237113_("This piece has no alternate rotation."));
            else level.m_46597_(pos, rotated);
        } else if (held.m_150930_(ITEMS.get("surveyors_rod"))) {
            Anchor anchor = ANCHORS.get(player);
            // A new anchor is set when none exists, when m_6144_ is true, or when the stored
            // dimension key differs from level.m_46472_(), so a measurement never spans two
            // dimensions.
            if (anchor == null || player.m_6144_() || !anchor.dimension().equals(level.m_46472_())) {
                ANCHORS.put(player, new Anchor(level.m_46472_(), pos.m_7949_()));
                WorkshopMessages.system(player, Component.m_237113_("Survey anchor: " + pos.m_123344_() + ". Use another block to measure; sneak-use moves the anchor."));
            } else {
                WorkshopMessages.system(player, Component.m_237113_(measure(anchor.pos(), pos)));
            }
        } else if (held.m_150930_(ITEMS.get("design_pencil"))) {
            String station = BrabeZo.STATIONS.get(state.m_60734_());
            // A worktable block leads to restoring the remembered design; any other block falls
            // through to sampling below.
            if (station != null) {
                WorkshopContent.Conversion recipe = rememberedDesign(held);
                if (recipe == null) {
                    WorkshopMessages.system(player, Component.m_237113_("This pencil has no available design. Sample a Workshop building piece first; its add-on must be installed."));
                    return InteractionResult.SUCCESS;
                }
                // indexOf gives -1 when this station's shape list lacks the shape, which ends with
                // a message and no change.
                int index = WorkshopContent.shapes(station).indexOf(recipe.shape());
                if (index < 0) {
                    WorkshopMessages.system(player, Component.m_237113_("This worktable cannot make the remembered shape. Try a compatible worktable."));
                    return InteractionResult.SUCCESS;
                }
                BrabeZo.SELECTIONS.computeIfAbsent(player, key -> new HashMap<>()).put(station, index);
                WorkshopPreferences.save(player);
                WorkshopMessages.system(player, Component.m_237113_("Restored " + WorkshopCatalogMenu.title(recipe.shape()) + ". Use this worktable's normal material to craft; the pencil does not supply items."));
                return InteractionResult.SUCCESS;
            }
            // Sampling takes the first conversion whose output is the clicked block; the stack
            // then stores that block's registry id as a string under workshop_design.
            WorkshopContent.Conversion recipe = WorkshopContent.CONVERSIONS.stream().filter(conversion -> conversion.output() == state.m_60734_()).findFirst().orElse(null);
            if (recipe == null) {
                WorkshopMessages.system(player, Component.m_237113_("Sample a Workshop building piece, or use the remembered design on a compatible worktable."));
                return InteractionResult.SUCCESS;
            }
            LegacyItemData.update(held, tag -> tag.m_128359_("workshop_design",
                BuiltInRegistries.f_256975_.m_7981_(recipe.output()).toString()));
            LegacyItemData.setLore(held, new LegacyItemData.ItemLore(List.of(
                Component.m_237113_(PENCIL_HINT),
                Component.m_237113_("Remembered: ").m_7220_(new ItemStack(recipe.output()).m_41786_()))));
            // Select the sampled shape at every worktable that can make it.
            Map<String, Integer> choices = BrabeZo.SELECTIONS.computeIfAbsent(player, key -> new HashMap<>());
            // STATIONS values may repeat; putting the same station twice writes the same index.
            for (String compatible : BrabeZo.STATIONS.values()) {
                int index = WorkshopContent.shapes(compatible).indexOf(recipe.shape());
                if (index >= 0) choices.put(compatible, index);
            }
            WorkshopPreferences.save(player);
            WorkshopMessages.system(player, Component.m_237113_("Remembered and selected " + WorkshopCatalogMenu.title(recipe.shape())
                + " at compatible worktables. This material uses ")
                .m_7220_(new ItemStack(recipe.input()).m_41786_())
                .m_130946_(recipe.furnaces() > 0 ? " + a furnace." : recipe.redstone() > 0
                    ? " + glowstone dust + redstone dust." : recipe.glowstone() > 0
                    ? " + glowstone dust." : recipe.chests() > 0 ? " + a chest." : "."));
        }
        return InteractionResult.SUCCESS;
    }

    static WorkshopContent.Conversion rememberedDesign(ItemStack stack) {
        // Compares the stored string with each conversion's output registry id and returns null
        // when none equals it.
        String id = stack.m_41784_().m_128461_("workshop_design");
        return WorkshopContent.CONVERSIONS.stream()
            .filter(conversion -> BuiltInRegistries.f_256975_.m_7981_(conversion.output()).toString().equals(id))
            .findFirst().orElse(null);
    }

    static String measure(BlockPos start, BlockPos end) {
        // Coordinates are widened to long before subtracting so the difference cannot overflow
        // int. For example, start 0,0,0 and end 2,1,3 give bounds 3 × 2 × 4, 24 blocks in the box,
        // a centre distance of about 3.74 and offset 2, 1, 3; swapping the ends keeps the bounds
        // and negates the offset.
        long dx = Math.abs((long) end.m_123341_() - start.m_123341_()), dy = Math.abs((long) end.m_123342_() - start.m_123342_());
        long dz = Math.abs((long) end.m_123343_() - start.m_123343_());
        BigInteger volume = BigInteger.valueOf(dx + 1).multiply(BigInteger.valueOf(dy + 1)).multiply(BigInteger.valueOf(dz + 1));
        return String.format(Locale.ROOT, "Bounds including both blocks: %d X × %d Y × %d Z; %s blocks in box. Center distance: %.2f blocks. Offset: %d, %d, %d.",
            dx + 1, dy + 1, dz + 1, volume, Math.sqrt((double) dx * dx + (double) dy * dy + (double) dz * dz),
            (long) end.m_123341_() - start.m_123341_(), (long) end.m_123342_() - start.m_123342_(), (long) end.m_123343_() - start.m_123343_())
            + " Full-block estimates (one block thick, no openings): " + estimates(start, end).describe();
    }

    record Estimates(BigInteger floor, BigInteger walls, BigInteger shell) {
        String describe() {
            return "floor or roof " + stacks(floor) + "; exterior walls " + stacks(walls)
                + "; closed shell " + stacks(shell) + ". Existing blocks are not subtracted.";
        }

        private static String stacks(BigInteger count) {
            // For example 150 splits into 2 stacks of 64 plus 22.
            BigInteger[] divided = count.divideAndRemainder(BigInteger.valueOf(64));
            return count + " blocks (" + divided[0] + " stacks of 64 + " + divided[1] + ")";
        }
    }

    static Estimates estimates(BlockPos start, BlockPos end) {
        var x = BigInteger.valueOf(Math.abs((long) end.m_123341_() - start.m_123341_()) + 1);
        var y = BigInteger.valueOf(Math.abs((long) end.m_123342_() - start.m_123342_()) + 1);
        var z = BigInteger.valueOf(Math.abs((long) end.m_123343_() - start.m_123343_()) + 1);
        // Interior sizes are two less than each side and never below zero, so a side of 1 or 2 has
        // no interior and counts fully as shell.
        var innerX = x.subtract(BigInteger.TWO).max(BigInteger.ZERO);
        var innerY = y.subtract(BigInteger.TWO).max(BigInteger.ZERO);
        var innerZ = z.subtract(BigInteger.TWO).max(BigInteger.ZERO);
        // For a 3 × 2 × 4 box: floor 12, interior floor 1 × 2 = 2, walls (12 - 2) × 2 = 20, and
        // shell 24 - 2 × 0 = 24, since a height of 2 leaves no hollow inside.
        var floor = x.multiply(z);
        var innerFloor = innerX.multiply(innerZ);
        // Walls: the floor ring times the height; shell: full box minus the hollow interior.
        return new Estimates(floor,
            floor.subtract(innerFloor).multiply(y),
            floor.multiply(y).subtract(innerFloor.multiply(innerY)));
    }
}
