// Stand-in for Minecraft 1.20.1's BlockState: one canonical object per combination of property values.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<?, ?> definition;
    BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<?, ?> definition) { this.owner = owner; this.values = values; this.definition = definition; }

    public Block m_60734_() { return owner; }
    public boolean m_60713_(Block block) { return owner == block; }
    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }
    @SuppressWarnings("unchecked") public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return (T) value;
    }
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values); changed.put(property, value);
        BlockState state = definition.table.get(changed);
        if (state == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        return state;
    }
    public BlockState m_60717_(Rotation rotation) { return owner.m_6843_(this, rotation); }
    public boolean isAir() { return owner.isAir(); }
    public boolean hasBlockEntity() { return owner instanceof net.minecraft.world.level.block.EntityBlock; }
    public FluidState getFluidState() { return owner.m_5888_(this); }
    public int getLightEmission() { return owner.properties().lightEmission().applyAsInt(this); }
    public VoxelShape getShape(BlockGetter level, BlockPos pos) { return owner.m_5940_(this, level, pos, CollisionContext.empty()); }
    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return owner.properties().hasCollision() ? getShape(level, pos) : net.minecraft.world.phys.shapes.Shapes.m_83040_(); }
    public boolean canBeReplaced() { return owner.properties().isReplaceable(); }
    public boolean canSurvive(Level level, BlockPos pos) { return owner.canSurvive(this, level, pos); }
    public boolean isPathfindable(BlockGetter level, BlockPos pos, PathComputationType type) { return owner.m_7357_(this, level, pos, type); }
    public void onPlace(Level level, BlockPos pos, BlockState old, boolean moving) { owner.m_6807_(this, level, pos, old, moving); }
    public void onRemove(Level level, BlockPos pos, BlockState next, boolean moving) { owner.m_6810_(this, level, pos, next, moving); }
    /**
     * The real neighborChanged takes the moving flag from its caller; this stub always passes
     * false.
     */
    public void neighborChanged(Level level, BlockPos pos, Block source, BlockPos sourcePos) { owner.m_6861_(this, level, pos, source, sourcePos, false); }
    public BlockState updateShape(Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) { return owner.m_7417_(this, direction, neighbour, level, pos, neighbourPos); }
    @Override public String toString() {
        String id = String.valueOf(BuiltInRegistries.f_256975_.m_7981_(owner));
        // The real state prints its block as Block{id} and each value through its property's
        // getName; this stub prints the bare id and each value's toString.
        return values.isEmpty() ? id : id + values.entrySet().stream().map(e -> e.getKey().getName() + "=" + e.getValue()).collect(Collectors.joining(",", "[", "]"));
    }
}
