/*
 * Defines a tamable companion entity that carries a nine-slot cargo container and collects
 * workshop block items dropped by its owner. m_6071_ handles player clicks: it toggles the wait
 * state read by m_21827_, opens the cargo menu or applies repairs. The wait state is shared with
 * mayCollect and FetchGoal, which stop collecting while it is set. FetchGoal picks the nearest
 * item that passes mayCollect, walks toward it and calls collect on every tick, but collect only
 * transfers items once the porter is close. Cargo contents are written in m_7380_, restored in
 * m_7378_ and spilled by m_5907_.
 */
package dev.brabezo;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public final class WorkshopPorter extends TamableAnimal {
    /**
     * The anonymous m_6542_ override lets a player use the container only while four checks pass:
     * the porter passes m_6084_, the porter fails m_213877_, m_21830_ accepts the player, and
     * m_20280_ to the player is below 64.0. The same 64.0 limit is used by FetchGoal to keep a
     * target.
     */
    final SimpleContainer cargo = new SimpleContainer(9) {
        @Override
        public boolean m_6542_(Player player) {
            return WorkshopPorter.this.m_6084_()
                && !WorkshopPorter.this.m_213877_()
                && WorkshopPorter.this.m_21830_(player)
                && WorkshopPorter.this.m_20280_(player) < 64.0D;
        }
    };

    public WorkshopPorter(EntityType<? extends WorkshopPorter> type, Level level) {
        super(type, level);
        m_21530_();
    }

    @Override
    protected void m_8099_() {
        // Lower numbers mean higher priority: floating comes first, sitting on order outranks
        // following, and following outranks FetchGoal, so when both want to move, following wins.
        f_21345_.m_25352_(0, new FloatGoal(this));
        f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        f_21345_.m_25352_(2, new FollowOwnerGoal(this, 1.1D, 6.0F, 2.0F, false));
        f_21345_.m_25352_(3, new FetchGoal());
        f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 6.0F));
        f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mate) {
        // Returns null for any mate, so no offspring instance is ever produced here.
        return null;
    }

    @Override
    public boolean m_35506_() {
        return false;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Players rejected by m_21830_, and those for whom m_5833_ holds, get PASS, so the click
        // falls through to other handling.
        if (!m_21830_(player) || player.m_5833_()) {
            return InteractionResult.PASS;
        }
        ItemStack held = player.m_21120_(hand);
        // Items.f_42656_ is handed to the inherited behaviour before the side check below, so that
        // item never reaches the repair, cargo or wait logic.
        if (held.m_150930_(Items.f_42656_)) {
            return super.m_6071_(player, hand);
        }
        // Returns SUCCESS before any state change, so repairs, the cargo menu and the wait toggle
        // happen only when m_5776_ is false.
        if (m_9236_().m_5776_()) {
            return InteractionResult.SUCCESS;
        }
        // This check comes before the sneak check, so sneak-use with f_151052_ on a porter below
        // m_21233_ repairs instead of opening cargo; at full health the same click falls through
        // to the sneak branch. Each use adds 4.0 and costs one item unless m_7500_ holds. The
        // message truncates both values to ints, e.g. 13.5 of 20.0 shows as 13 / 20.
        if (held.m_150930_(Items.f_151052_) && m_21223_() < m_21233_()) {
            m_5634_(4.0F);
            if (!player.m_7500_()) {
                held.m_41774_(1);
            }
            WorkshopMessages.system(player, Component.m_237113_(
                "Porter repaired: " + (int) m_21223_() + " / " + (int) m_21233_()));
        } else if (player.m_6144_()) {
            // Opens a one-row ChestMenu over cargo, whose own m_6542_ check keeps access limited
            // to the accepted player while within range.
            player.m_5893_(new SimpleMenuProvider((id, inventory, p) ->
                new ChestMenu(MenuType.f_39957_, id, inventory, cargo, 1), Component.m_237113_("Porter cargo")));
        } else if (held.m_41619_()) {
            // Flips m_21827_, copies the new value into m_21837_ and stops current navigation so
            // that a waiting porter halts at once; the message describes the new state.
            m_21839_(!m_21827_());
            m_21837_(m_21827_());
            m_21573_().m_26573_();
            WorkshopMessages.system(player, Component.m_237113_(m_21827_()
                ? "Porter waiting. Sneak-use to open cargo."
                : "Porter following. Collects your dropped Workshop building pieces nearby."));
        }
        // This is reached after any branch, including a held item that matched none of them, so
        // such a click is consumed with no effect.
        return InteractionResult.SUCCESS;
    }

    /**
     * This filter is shared by FetchGoal's search, FetchGoal's continuation check and collect. It
     * returns false early while m_21824_ is false, while waiting, when the item fails m_6084_, or
     * when m_32063_ holds.
     */
    boolean mayCollect(ItemEntity item) {
        if (!m_21824_() || m_21827_() || !item.m_6084_() || item.m_32063_()) {
            return false;
        }
        // The item's m_19749_ must be a LivingEntity that m_21830_ accepts. The stack must be a
        // BlockItem whose block is among the values of BrabeZo.BLOCKS or
        // WorkshopContent.ADDON_BLOCKS. cargo.m_19183_ must also accept the stack, so a cargo that
        // cannot take it stops collection.
        return item.m_19749_() instanceof LivingEntity living
            && m_21830_(living)
            && item.m_32055_().m_41720_() instanceof BlockItem block
            && (BrabeZo.BLOCKS.containsValue(block.m_40614_())
                || WorkshopContent.ADDON_BLOCKS.containsValue(block.m_40614_()))
            && cargo.m_19183_(item.m_32055_());
    }

    /**
     * Returns the number of items moved. It returns 0 when mayCollect fails or m_20280_ exceeds
     * 2.25, a limit much tighter than the 6.0 search box, so calls from FetchGoal move nothing
     * until the porter reaches the item.
     */
    int collect(ItemEntity item) {
        if (!mayCollect(item) || m_20280_(item) > 2.25D) {
            return 0;
        }
        int before = item.m_32055_().m_41613_();
        // Inserts a copy and compares counts: 40 before with 15 left over gives 25 moved, and the
        // entity keeps a stack of 15. Only an empty remainder removes the entity, through
        // m_146870_.
        ItemStack remainder = cargo.m_19173_(item.m_32055_().m_41777_());
        int moved = before - remainder.m_41613_();
        if (moved > 0) {
            m_7938_(item, moved);
            if (remainder.m_41619_()) {
                item.m_146870_();
            } else {
                item.m_32045_(remainder);
            }
        }
        return moved;
    }

    @Override
    public void m_7380_(CompoundTag out) {
        super.m_7380_(out);
        // Fills a list of exactly cargo.m_6643_() entries, empty ones included, for
        // ContainerHelper.m_18973_ to write.
        NonNullList<ItemStack> slots = NonNullList.m_122780_(cargo.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < slots.size(); i++) {
            slots.set(i, cargo.m_8020_(i));
        }
        ContainerHelper.m_18973_(out, slots);
    }

    @Override
    public void m_7378_(CompoundTag in) {
        super.m_7378_(in);
        // Cleared first so that slots absent from the tag end up empty instead of keeping earlier
        // contents.
        cargo.m_6211_();
        ListTag stored = in.m_128437_("Items", 10);
        // A single entry carrying a Slot key is enough to load the whole list through the indexed
        // path.
        boolean hasSlots = false;
        for (int i = 0; i < stored.size(); i++) {
            if (stored.m_128728_(i).m_128425_("Slot", 99)) {
                hasSlots = true;
                break;
            }
        }
        if (hasSlots) {
            NonNullList<ItemStack> slots = NonNullList.m_122780_(cargo.m_6643_(), ItemStack.f_41583_);
            ContainerHelper.m_18980_(in, slots);
            for (int i = 0; i < slots.size(); i++) {
                cargo.m_6836_(i, slots.get(i));
            }
        } else {
            // Entries without slot indices are loaded in list order.
            cargo.m_7797_(stored);
        }
    }

    @Override
    protected void m_5907_() {
        // The inherited drops run first; then the cargo is spilled at the porter through
        // Containers.m_18998_ and cleared, so a second call spills nothing.
        super.m_5907_();
        Containers.m_18998_(m_9236_(), this, cargo);
        cargo.m_6211_();
    }

    /**
     * Claims only the MOVE flag. nextSearchTick spaces searches 10 ticks of f_19797_ apart, and
     * activeTicks limits one pursuit to 200 ticks.
     */
    final class FetchGoal extends Goal {
        ItemEntity target;
        int activeTicks;
        int nextSearchTick;

        FetchGoal() {
            m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            if (WorkshopPorter.this.m_21827_() || WorkshopPorter.this.f_19797_ < nextSearchTick) {
                return false;
            }
            // Set before the query, so a search that finds nothing also waits 10 ticks before
            // retrying.
            nextSearchTick = WorkshopPorter.this.f_19797_ + 10;
            // Scans item entities inside the porter's box grown by 6.0 that pass mayCollect and
            // keeps the one with the smallest m_20280_; if none is found, target is null and the
            // goal does not start.
            target = WorkshopPorter.this.m_9236_().m_6443_(
                    ItemEntity.class,
                    WorkshopPorter.this.m_20191_().m_82400_(6.0D),
                    WorkshopPorter.this::mayCollect).stream()
                .min(Comparator.comparingDouble(WorkshopPorter.this::m_20280_))
                .orElse(null);
            return target != null;
        }

        @Override
        public void m_8056_() {
            activeTicks = 0;
        }

        @Override
        public boolean m_8045_() {
            // Gives up after 200 ticks, when mayCollect rejects the target, or once m_20280_
            // reaches 64.0; a later search may pick the same item again.
            return activeTicks < 200
                && target != null
                && WorkshopPorter.this.mayCollect(target)
                && WorkshopPorter.this.m_20280_(target) < 64.0D;
        }

        @Override
        public void m_8037_() {
            // The post-increment repaths on activeTicks 0, 10, 20 and so on, so the very first
            // tick already requests a path. collect runs every tick but moves nothing until the
            // porter is within the 2.25 limit.
            if (activeTicks++ % 10 == 0) {
                WorkshopPorter.this.m_21573_().m_26536_(
                    WorkshopPorter.this.m_21573_().m_6570_(target, 0), 1.0D);
            }
            WorkshopPorter.this.collect(target);
        }

        @Override
        public void m_8041_() {
            // Stops navigation and drops the reference, so a finished or abandoned target is not
            // kept between runs.
            WorkshopPorter.this.m_21573_().m_26573_();
            target = null;
        }
    }
}
