/*
 * Provides a watering can and a seed planter that work 3 x 3 on farmland, registered only when the
 * gw_cultivation collection is enabled, with a creative tab listing both. Each item moves a click
 * on the block above farmland down onto the farmland. It then works on that plot plus its eight
 * horizontal neighbours, or only that plot on the lore's sneak-use, when m_6144_ is true. Every
 * touched position must pass WateringCan.allowed, which the planter reuses. The can keeps its
 * water under the workshop_water key and rewrites its lore on each change. The planter runs the
 * offhand seed item's own use logic on each plot.
 */
package dev.brabezo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class WorkshopCultivation {
    public static final String ID = "gw_cultivation";
    /**
     * Both stay null unless register runs with the collection enabled; the tab icon and listing
     * read them.
     */
    public static WateringCan CAN;
    public static Item PLANTER;

    public static boolean enabled() {
        return WorkshopCollections.contains(ID);
    }

    /**
     * Namespaced by ID, so the can becomes gw_cultivation:watering_can.
     */
    static ResourceLocation id(String path) {
        return new ResourceLocation(ID, path);
    }

    /**
     * Returns early when disabled, so no items or tab are handed to WorkshopRegistries.plan.
     */
    static void register() {
        if (!enabled()) return;
        // The lore reads Empty until water(stack, value) first replaces it with the stored count.
        CAN = WorkshopRegistries.plan(BuiltInRegistries.f_257033_, id("watering_can"), new WateringCan(new LegacyItemData.Properties().stacksTo(1).component(LegacyItemData.DataComponents.LORE, new LegacyItemData.ItemLore(List.of(Component.m_237113_("Empty. Use on source water to refill. Waters 3 x 3 farmland; sneak for one plot."))))));
        PLANTER = WorkshopRegistries.plan(BuiltInRegistries.f_257033_, id("seed_planter"), new SeedPlanter(new LegacyItemData.Properties().stacksTo(1).component(LegacyItemData.DataComponents.LORE, new LegacyItemData.ItemLore(List.of(Component.m_237113_("Hold wheat seeds, beetroot seeds, carrots or potatoes in your offhand."), Component.m_237113_("Use farmland to plant 3 x 3. Sneak-use plants one plot. Seeds are consumed normally."))))));
        WorkshopRegistries.plan(BuiltInRegistries.f_279662_, id("collection"), CreativeModeTab.builder().m_257941_(Component.m_237113_("Grand Workshop: Cultivation")).m_257737_(() -> new ItemStack(CAN)).m_257501_((parameters, output) -> {
            output.m_246326_(CAN);
            output.m_246326_(PLANTER);
        }).m_257652_());
    }

    public static final class SeedPlanter extends LegacyItemData.WorkshopItem {
        /**
         * The offhand items the planter accepts; its message names them as wheat seeds, beetroot
         * seeds, carrots and potatoes.
         */
        static final Set<Item> SEEDS = Set.of(Items.f_42404_, Items.f_42733_, Items.f_42619_, Items.f_42620_);

        SeedPlanter(Item.Properties properties) { super(properties); }

        /**
         * Returns PASS for a missing player, the offhand, or when neither the clicked block nor
         * the one below is farmland. It returns FAIL when the centre is not allowed. The seed
         * check runs on both sides, but planting and the count message happen only where m_5776_
         * is false.
         */
        @Override
        public InteractionResult m_6225_(UseOnContext context) {
            Player player = context.m_43723_(); Level level = context.m_43725_(); BlockPos center = context.m_8083_();
            if (player == null || context.m_43724_() != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
            if (!level.m_8055_(center).m_60713_(Blocks.f_50093_) && level.m_8055_(center.m_7495_()).m_60713_(Blocks.f_50093_)) center = center.m_7495_();
            if (!level.m_8055_(center).m_60713_(Blocks.f_50093_)) return InteractionResult.PASS;
            if (!WateringCan.allowed(player, level, center, Direction.UP, context.m_43722_())) return InteractionResult.FAIL;
            ItemStack seeds = player.m_21206_();
            if (!SEEDS.contains(seeds.m_41720_())) {
                if (!level.m_5776_()) WorkshopMessages.overlay(player, Component.m_237113_("Put wheat seeds, beetroot seeds, carrots or potatoes in your offhand."));
                return InteractionResult.SUCCESS;
            }
            if (level.m_5776_()) return InteractionResult.SUCCESS;
            List<BlockPos> plots = new ArrayList<>(); plots.add(center);
            if (!player.m_6144_()) for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) if (x != 0 || z != 0) plots.add(center.m_7918_(x, 0, z));
            int planted = 0;
            for (BlockPos soil : plots) {
                // Stops once the offhand stack runs out, leaving the remaining plots unplanted.
                if (seeds.m_41619_()) break;
                BlockPos crop = soil.m_7494_();
                // Skips plots that are not farmland, whose space above fails m_46859_, or where
                // either the soil or that space fails allowed for the seed stack.
                if (!level.m_8055_(soil).m_60713_(Blocks.f_50093_) || !level.m_46859_(crop) || !WateringCan.allowed(player, level, soil, Direction.UP, seeds) || !WateringCan.allowed(player, level, crop, Direction.UP, seeds)) continue;
                BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(soil), Direction.UP, soil, false);
                // Use the offhand seed item on this plot, as a player click would.
                seeds.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.OFF_HAND, hit));
                // A plot counts only if the space above stops passing m_46859_ after the seed use,
                // so a use that places nothing is not counted.
                if (!level.m_46859_(crop)) planted++;
            }
            WorkshopMessages.overlay(player, Component.m_237113_("Planted " + planted + " plots."));
            return InteractionResult.SUCCESS;
        }
    }

    public static final class WateringCan extends LegacyItemData.WorkshopItem {
        /**
         * Maximum stored water, the amount a refill sets, and the divisor for the bar.
         */
        static final int CAPACITY = 64;
        WateringCan(Item.Properties properties) { super(properties); }
        /**
         * Reads are clamped to 0..64, so a stored value outside that range is never returned.
         */
        static int water(ItemStack stack) { return Math.max(0, Math.min(CAPACITY, stack.m_41784_().m_128451_("workshop_water"))); }
        /**
         * Clamps before storing and rewrites the lore to match; water(stack, -3) stores 0.
         */
        static void water(ItemStack stack, int value) {
            int amount = Math.max(0, Math.min(CAPACITY, value));
            LegacyItemData.update(stack, tag -> tag.m_128405_("workshop_water", amount));
            LegacyItemData.setLore(stack, new LegacyItemData.ItemLore(List.of(Component.m_237113_("Water: " + amount + " / 64 plots. Use source water to refill."), Component.m_237113_("Use farmland: 3 x 3. Sneak-use: one plot. Moistens soil; does not accelerate growth."))));
        }

        @Override
        public boolean m_142522_(ItemStack stack) { return true; }

        /**
         * Scales water to 0..13; 32 of 64 gives Math.round(6.5) = 7.
         */
        @Override
        public int m_142158_(ItemStack stack) { return Math.round(13F * water(stack) / CAPACITY); }

        @Override
        public int m_142159_(ItemStack stack) { return 0x4F9FD1; }

        /**
         * All checks must pass: a non-null player with m_5833_ false and m_36326_ true, a position
         * that passes m_46805_, the world border and m_7966_, and m_36204_ for that face and
         * stack.
         */
        static boolean allowed(Player player, Level level, BlockPos pos, Direction face, ItemStack stack) {
            return player != null && !player.m_5833_() && player.m_36326_() && level.m_46805_(pos) && level.m_6857_().m_61937_(pos) && level.m_7966_(player, pos) && player.m_36204_(pos, face, stack);
        }

        /**
         * A miss returns a pass result with the held stack; a hit on source water goes through
         * refill.
         */
        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            // Only source water counts as a hit for refilling.
            BlockHitResult hit = m_41435_(level, player, ClipContext.Fluid.SOURCE_ONLY);
            return hit.m_6662_() != HitResult.Type.BLOCK ? InteractionResultHolder.m_19098_(player.m_21120_(hand))
                    : new InteractionResultHolder<>(refill(player, level, hit.m_82425_(), hit.m_82434_(), player.m_21120_(hand)), player.m_21120_(hand));
        }

        /**
         * Returns PASS unless pos is a water block holding a water-tagged fluid for which m_76170_
         * is true, and FAIL if not allowed. It fills to CAPACITY only where m_5776_ is false and
         * only when not already full. It still returns SUCCESS for a full can.
         */
        static InteractionResult refill(Player player, Level level, BlockPos pos, Direction face, ItemStack stack) {
            if (!level.m_8055_(pos).m_60713_(Blocks.f_49990_) || !level.m_6425_(pos).m_205070_(FluidTags.f_13131_) || !level.m_6425_(pos).m_76170_()) return InteractionResult.PASS;
            if (!allowed(player, level, pos, face, stack)) return InteractionResult.FAIL;
            if (!level.m_5776_() && water(stack) < CAPACITY) {
                water(stack, CAPACITY);
                level.m_5594_(null, pos, SoundEvents.f_11781_, SoundSource.PLAYERS, 0.7F, 1.15F);
                WorkshopMessages.overlay(player, Component.m_237113_("Watering can filled: 64 plots."));
            }
            return InteractionResult.SUCCESS;
        }

        /**
         * Clicking water refills instead of watering. Otherwise available is CAPACITY when m_7500_
         * is true, else the stored water, and each plot changed costs one.
         */
        @Override
        public InteractionResult m_6225_(UseOnContext context) {
            Player player = context.m_43723_(); Level level = context.m_43725_(); BlockPos pos = context.m_8083_(); ItemStack can = context.m_43722_();
            if (level.m_8055_(pos).m_60713_(Blocks.f_49990_)) return refill(player, level, pos, context.m_43719_(), can);
            if (!level.m_8055_(pos).m_60713_(Blocks.f_50093_) && level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50093_)) pos = pos.m_7495_();
            if (!level.m_8055_(pos).m_60713_(Blocks.f_50093_)) return InteractionResult.PASS;
            if (!allowed(player, level, pos, context.m_43719_(), can)) return InteractionResult.FAIL;
            if (level.m_5776_()) return InteractionResult.SUCCESS;
            int available = player.m_7500_() ? CAPACITY : water(can), changed = 0;
            List<BlockPos> plots = new ArrayList<>(); plots.add(pos);
            if (!player.m_6144_()) for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) if (x != 0 || z != 0) plots.add(pos.m_7918_(x, 0, z));
            for (BlockPos plot : plots) {
                // Stops once water runs out: with 5 water and nine dry plots, only the first five
                // in list order are wetted.
                if (changed >= available) break;
                if (!allowed(player, level, plot, Direction.UP, can)) continue;
                BlockState state = level.m_8055_(plot);
                // Only farmland below 7 on this property counts, and only when the block update
                // succeeds, so already moist plots cost no water.
                if (state.m_60713_(Blocks.f_50093_) && state.m_61143_(BlockStateProperties.f_61423_) < 7 && level.m_46597_(plot, state.m_61124_(BlockStateProperties.f_61423_, 7))) changed++;
            }
            if (changed > 0) {
                // Water is deducted only when m_7500_ is false, matching the full CAPACITY given
                // in that case.
                if (!player.m_7500_()) water(can, available - changed);
                level.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.PLAYERS, 0.4F, 1.4F);
                WorkshopMessages.overlay(player, Component.m_237113_("Watered " + changed + " plots. Water: " + water(can) + " / 64."));
            } else WorkshopMessages.overlay(player, Component.m_237113_(available == 0 ? "Empty watering can. Use on source water to refill." : "These plots are already moist."));
            return InteractionResult.SUCCESS;
        }
    }
}
