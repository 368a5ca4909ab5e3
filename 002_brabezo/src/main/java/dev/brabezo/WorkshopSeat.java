/*
 * Defines an invisible rider entity that sit creates at a furniture block and mounts the player
 * on. It records the block position, the block state at that moment and the player's position
 * before sitting; the overridden m_8119_ checks the block and riders against these, and m_7688_
 * uses them to choose the exit point. releaseBeforeSave detaches a seated player and moves them to
 * that same exit point.
 */
package dev.brabezo;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.DismountHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class WorkshopSeat extends Entity {
    public static EntityType<WorkshopSeat> TYPE;
    private BlockPos furniture;
    private BlockState original;
    private Vec3 approach;

    public WorkshopSeat(EntityType<? extends WorkshopSeat> type, Level level) {
        super(type, level);
        m_20242_(true);
        f_19794_ = true;
    }

    static void register() {
        ResourceLocation id = BrabeZo.id("seat");
        TYPE = WorkshopRegistries.plan(BuiltInRegistries.f_256780_, id, EntityType.Builder.m_20704_(WorkshopSeat::new, MobCategory.MISC)
            .m_20699_(0.1f, 0.1f)
            .m_20698_()
            .m_20719_()
            .m_20702_(8)
            .m_20712_(id.toString()));
    }

    static void releaseBeforeSave(Player player) {
        if (player.m_20202_() instanceof WorkshopSeat seat) {
            // The exit point is computed before m_6038_, while the player is still attached to
            // this seat.
            Vec3 safe = seat.m_7688_(player);
            player.m_6038_();
            player.m_146884_(safe);
            seat.m_146870_();
        }
    }

    static boolean sit(Level level, BlockPos pos, BlockState state, Player player) {
        WorkshopSeat seat = new WorkshopSeat(TYPE, level);
        seat.furniture = pos.m_7949_();
        seat.original = state;
        seat.approach = player.m_20182_();
        // The seat sits at the centre of the block, each coordinate offset by 0.5.
        seat.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
        seat.m_146922_(state.m_61143_(ArchitecturalBlock.FACING).m_122435_());
        if (!level.m_7967_(seat)) return false;
        // If mounting fails, the freshly added seat is passed to m_146870_ and sit reports false,
        // just as when m_7967_ refuses it.
        if (!player.m_7998_(seat, true)) {
            seat.m_146870_();
            return false;
        }
        return true;
    }

    @Override public boolean m_142391_() { return false; }
    @Override public boolean m_20223_(CompoundTag output) { return false; }
    @Override public boolean m_20086_(CompoundTag output) { return false; }
    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag input) {}
    @Override protected void m_7380_(CompoundTag output) {}
    @Override public boolean m_6469_(DamageSource source, float amount) { return false; }
    @Override protected boolean m_7310_(Entity entity) {
        // Accepts only a Player and only while m_20197_ is empty, so at most one player rides at a
        // time.
        return entity instanceof Player && m_20197_().isEmpty();
    }

    @Override
    protected void m_19956_(Entity passenger, MoveFunction move) {
        move.m_20372_(passenger, m_20185_(), m_20186_(), m_20189_());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Because m_7378_ restores nothing, a seat not made by sit has null furniture and is ended
        // by the check below; the block comparison is by reference against the state stored by
        // sit.
        if (m_9236_().m_5776_()) return;
        // Leave once the furniture changes or no living rider remains.
        if (furniture == null || m_9236_().m_8055_(furniture) != original
                || m_20197_().isEmpty() || m_20197_().stream().anyMatch(passenger -> !passenger.m_6084_())) {
            m_20153_();
            m_146870_();
        }
    }

    @Override
    protected void m_20351_(Entity passenger) {
        super.m_20351_(passenger);
        // Losing the last passenger ends the seat at once when m_5776_ is false.
        if (!m_9236_().m_5776_() && m_20197_().isEmpty()) m_146870_();
    }

    @Override
    public Vec3 m_7688_(LivingEntity passenger) {
        // Falls back to the seat's own m_20183_ and NORTH when sit never set the fields.
        BlockPos base = furniture == null ? m_20183_() : furniture;
        Direction facing = original == null ? Direction.NORTH : original.m_61143_(ArchitecturalBlock.FACING);
        for (int dy : new int[] {0, 1}) {
            // Tries the facing side first, then three other directions derived from it, at the
            // furniture's level and one block above, returning the first spot
            // DismountHelper.m_38441_ accepts.
            for (Direction direction : new Direction[] {facing, facing.m_122427_(), facing.m_122428_(), facing.m_122424_()}) {
                Vec3 safe = DismountHelper.m_38441_(passenger.m_6095_(), m_9236_(), base.m_121945_(direction).m_6630_(dy), true);
                if (safe != null) return safe;
            }
        }
        // If no neighbour fits, the approach point is used only when it passes the 36.0 check
        // against m_20182_ and DismountHelper.m_150279_ accepts it for a standing pose; otherwise
        // super decides.
        if (approach != null && approach.m_82557_(m_20182_()) < 36.0
                && DismountHelper.m_150279_(m_9236_(), approach, passenger, Pose.STANDING)) return approach;
        return super.m_7688_(passenger);
    }
}
