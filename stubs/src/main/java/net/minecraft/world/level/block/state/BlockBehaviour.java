// Stand-in for Minecraft 1.20.1's BlockBehaviour: the block callbacks the mod overrides, with plain defaults.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    public Properties properties() { return properties; }
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState old, boolean moving) {}
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState next, boolean moving) {
        if (state.hasBlockEntity() && !state.m_60713_(next.m_60734_())) level.removeBlockEntity(pos);
    }
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block source, BlockPos sourcePos, boolean moving) {}
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) { return state; }
    /**
     * The real default shape is always a full block; this stub gives an empty shape to blocks
     * without collision.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return properties.hasCollision ? Shapes.m_83144_() : Shapes.m_83040_(); }
    /**
     * Real default: land and air paths pass any block whose collision shape is not a full cube,
     * and water paths pass water; here only land paths, through collision-free blocks.
     */
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) { return type == PathComputationType.LAND && !properties.hasCollision; }
    public FluidState m_5888_(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }
    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }
    public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }
    public boolean canSurvive(BlockState state, Level level, BlockPos pos) { return true; }

    public static class Properties {
        float destroyTime, explosionResistance;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        boolean canOcclude = true, hasCollision = true, replaceable, air;
        public static Properties of() { return new Properties(); }
        public static Properties m_60926_(BlockBehaviour base) {
            Properties p = new Properties(), b = base.properties;
            p.destroyTime = b.destroyTime; p.explosionResistance = b.explosionResistance; p.lightEmission = b.lightEmission;
            p.canOcclude = b.canOcclude; p.hasCollision = b.hasCollision; p.replaceable = b.replaceable; p.air = b.air;
            return p;
        }
        /**
         * Negative resistance is stored as given; the real strength clamps it to zero.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; this.explosionResistance = explosionResistance; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) { this.lightEmission = lightEmission; return this; }
        public Properties m_60955_() { canOcclude = false; return this; }
        public Properties noCollission() { hasCollision = false; canOcclude = false; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties air() { air = true; return this; }
        public ToIntFunction<BlockState> lightEmission() { return lightEmission; }
        public boolean hasCollision() { return hasCollision; }
        public boolean isReplaceable() { return replaceable; }
        public boolean isAir() { return air; }
        public float destroyTime() { return destroyTime; }
    }
}
