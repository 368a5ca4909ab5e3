// Stand-in for Minecraft 1.20.1's Level: a sparse map of blocks with block entities, entities, redstone sources and ticks.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor, CollisionGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("overworld"));
    /** Where the stand-in reports what the level hears: sounds, game events. */
    public static Consumer<String> out = System.out::println;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Set<BlockPos> signals = new HashSet<>();
    private final List<Object[]> scheduled = new ArrayList<>();
    private final WorldBorder border = new WorldBorder();
    private final boolean clientSide;
    private long time;

    protected Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean m_5776_() { return clientSide; }
    public ResourceKey<Level> m_46472_() { return OVERWORLD; }
    public WorldBorder m_6857_() { return border; }
    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }
    @Override public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).getFluidState(); }
    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public Iterable<BlockEntity> blockEntities() { return List.copyOf(blockEntities.values()); }
    public List<Entity> entities() { return entities; }
    /**
     * Build height is fixed at -64 to 319 here, where Minecraft takes it from the dimension.
     */
    public boolean m_46739_(BlockPos pos) { return pos.m_123342_() >= -64 && pos.m_123342_() < 320 && Math.abs(pos.m_123341_()) < 30000000 && Math.abs(pos.m_123343_()) < 30000000; }
    public boolean m_7966_(Player player, BlockPos pos) { return border.m_61937_(pos); }

    public boolean m_46597_(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!m_46739_(pos)) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        if (!clientSide) old.onRemove(this, pos, state, false);
        if (m_8055_(pos) != state) return true;
        if (!clientSide) state.onPlace(this, pos, old, false);
        if (state.hasBlockEntity() && m_8055_(pos) == state) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null) { be = ((EntityBlock) state.m_60734_()).m_142194_(pos, state); if (be != null) setBlockEntity(be); }
            else be.setBlockState(state);
        }
        if ((flags & 1) != 0) updateNeighborsAt(pos, old.m_60734_());
        if ((flags & 16) == 0) for (Direction d : Direction.values()) {
            BlockPos near = pos.m_121945_(d);
            BlockState nearState = m_8055_(near), updated = nearState.updateShape(d.m_122424_(), m_8055_(pos), this, near, pos);
            if (updated != nearState) setBlock(near, updated, flags & ~1 | 16);
        }
        return true;
    }
    public boolean destroyBlock(BlockPos pos) { return setBlock(pos, Blocks.AIR.m_49966_(), 3); }
    public void updateNeighborsAt(BlockPos pos, Block source) {
        for (Direction d : Direction.values()) { BlockPos near = pos.m_121945_(d); m_8055_(near).neighborChanged(this, near, source, pos); }
    }
    public void setBlockEntity(BlockEntity be) { be.setLevel(this); blockEntities.put(be.m_58899_(), be); }
    public void removeBlockEntity(BlockPos pos) { BlockEntity be = blockEntities.remove(pos); if (be != null) be.setRemoved(); }
    /**
     * Empty here; a real server level sends the change to clients.
     */
    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) {}
    /**
     * Empty here, though Minecraft notifies neighbouring comparators.
     */
    public void m_46717_(BlockPos pos, Block block) {}

    public void setSignal(BlockPos pos, boolean on) { if (on ? signals.add(pos) : signals.remove(pos)) updateNeighborsAt(pos, Blocks.AIR); }
    /**
     * Sees only positions switched on by setSignal, not power from redstone blocks as Minecraft
     * computes it.
     */
    public boolean m_276867_(BlockPos pos) { for (Direction d : Direction.values()) if (signals.contains(pos.m_121945_(d))) return true; return false; }

    /**
     * The tick is only recorded and later dropped when due; no fluid ever runs it.
     */
    @Override public void m_186469_(BlockPos pos, Fluid fluid, int delay) { scheduled.add(new Object[]{pos, fluid, time + delay}); }
    public int scheduledTicks() { return scheduled.size(); }
    /**
     * Game events and sounds reach no listeners or players here; they are only written to out.
     */
    @Override public void m_142346_(Entity entity, GameEvent event, BlockPos pos) { out.accept("Game event " + event + " at " + pos.m_123344_() + (entity == null ? "" : " by " + entity.getName().getString())); }
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { out.accept("Sound " + sound.location() + " (" + source.name().toLowerCase() + ") at " + pos.m_123344_()); }

    public boolean m_7967_(Entity entity) { if (entities.contains(entity)) return false; entities.add(entity); return true; }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : List.copyOf(entities)) if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }
    public Player getPlayerByUUID(UUID id) { for (Entity e : entities) if (e instanceof Player p && p.m_20148_().equals(id) && !p.m_213877_()) return p; return null; }
    /**
     * Checks block shapes only; Minecraft also counts entity collisions and the world border.
     */
    @Override public boolean m_45756_(Entity entity, AABB box) {
        for (int x = (int) Math.floor(box.f_82288_); x < Math.ceil(box.f_82291_); x++) for (int y = (int) Math.floor(box.f_82289_) - 1; y < Math.ceil(box.f_82292_); y++) for (int z = (int) Math.floor(box.f_82290_); z < Math.ceil(box.f_82293_); z++) {
            BlockPos pos = new BlockPos(x, y, z);
            for (AABB part : m_8055_(pos).getCollisionShape(this, pos).toAabbs()) if (part.move(x, y, z).intersects(box)) return false;
        }
        return true;
    }

    /** Walks the ray in small steps; the first block outline (or fluid, as the context asks) it enters is the hit. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.from, to = context.to;
        double length = Math.sqrt(from.m_82557_(to));
        BlockPos last = BlockPos.containing(from.x(), from.y(), from.z());
        // Sampling every 0.01 blocks can step past very thin shapes or corners, which Minecraft's
        // exact traversal would hit.
        for (double t = 0; t <= length; t += 0.01) {
            Vec3 at = from.add((to.x() - from.x()) * t / length, (to.y() - from.y()) * t / length, (to.z() - from.z()) * t / length);
            BlockPos pos = BlockPos.containing(at.x(), at.y(), at.z());
            FluidState fluid = m_6425_(pos);
            boolean hit = context.fluid != ClipContext.Fluid.NONE && !fluid.m_76178_() && (context.fluid == ClipContext.Fluid.ANY || fluid.m_76170_());
            for (AABB part : m_8055_(pos).getShape(this, pos).toAabbs()) hit |= part.move(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).contains(at.x(), at.y(), at.z());
            if (hit) return new BlockHitResult(at, face(last, pos), pos, false);
            last = pos;
        }
        return BlockHitResult.miss(to, Direction.UP, BlockPos.containing(to.x(), to.y(), to.z()));
    }
    private static Direction face(BlockPos from, BlockPos to) {
        int dx = from.m_123341_() - to.m_123341_(), dy = from.m_123342_() - to.m_123342_(), dz = from.m_123343_() - to.m_123343_();
        return dy > 0 ? Direction.UP : dy < 0 ? Direction.DOWN : dx > 0 ? Direction.EAST : dx < 0 ? Direction.WEST : dz > 0 ? Direction.SOUTH : dz < 0 ? Direction.NORTH : Direction.UP;
    }

    /** One game tick: scheduled ticks, block-entity tickers, then entities. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        time++;
        scheduled.removeIf(tick -> (long) tick[2] <= time);
        for (BlockEntity be : blockEntities()) {
            BlockState state = be.m_58900_();
            if (!be.isRemoved() && state.m_60734_() instanceof EntityBlock block) {
                BlockEntityTicker ticker = block.m_142354_(this, state, be.getType());
                if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
            }
        }
        for (Entity e : List.copyOf(entities)) if (!e.m_213877_()) { if (e.m_20159_()) e.rideTick(); else e.m_8119_(); }
        for (Iterator<Entity> it = entities.iterator(); it.hasNext(); ) if (it.next().m_213877_()) it.remove();
    }
}
