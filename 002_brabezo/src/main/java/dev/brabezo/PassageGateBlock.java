/*
 * Makes a directional gate block that opens and closes, either when a player clicks it or when the
 * signal at its position changes. The open shape changes with facing. The constructor builds one
 * open shape per horizontal facing, and the closed shape comes from the superclass. Both clicks on
 * the server and signal changes go through setOpen, which stores the new state and plays sound and
 * a game event only when the open flag actually flips. synchronize compares the signal with the
 * stored powered flag, so a signal acts only when it changes, and a position set by hand holds
 * until then.
 */
package dev.brabezo;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

final class PassageGateBlock extends ArchitecturalBlock {
    /**
     * Pre-rotated open-state shapes, indexed by the block placement facing (N,E,S,W).
     */
    private final VoxelShape[] openShapes = new VoxelShape[4];

    PassageGateBlock(BlockBehaviour.Properties properties, double[][] closedVoxels, double[][] openVoxels) {
        super(properties, closedVoxels);
        // New gates default to closed and unpowered, and placement then sets both flags from the
        // signal.
        this.m_49959_(this.m_49966_()
                .m_61124_(BlockStateProperties.f_61446_, false)
                .m_61124_(BlockStateProperties.f_61448_, false));

        for (int rot = 0; rot < 4; rot++) {
            VoxelShape combined = Shapes.m_83040_();
            for (double[] box : openVoxels) {
                double[] r = box.clone();
                // Rotate box 90 degrees clockwise 'rot' times
                for (int i = 0; i < rot; i++) {
                    // Boxes are min and max corners in sixteenths of a block, and a quarter turn
                    // maps x to 16 - z and z to x: a north slab {0,0,0,16,16,2} becomes
                    // {14,0,0,16,16,16} along the east side after one turn, and four turns give
                    // back the original.
                    r = new double[] { 16 - r[5], r[1], r[0], 16 - r[2], r[4], r[3] };
                }
                combined = Shapes.m_83110_(combined, Block.m_49796_(
                        r[0], r[1], r[2],
                        r[3], r[4], r[5]));
            }
            // The merged shape is optimized once here, so each collision query only reads the
            // array.
            openShapes[rot] = combined.m_83296_();
        }
    }

    @Override
    public void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(BlockStateProperties.f_61446_, BlockStateProperties.f_61448_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // A gate placed next to an active signal starts open and marked powered, so the first
        // neighbor update finds no change and does not toggle it.
        boolean hasSignal = context.m_43725_().m_276867_(context.m_8083_());
        return super.m_5573_(context)
                .m_61124_(BlockStateProperties.f_61446_, hasSignal)
                .m_61124_(BlockStateProperties.f_61448_, hasSignal);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // A closed gate uses the superclass shape built from the closed voxels.
        if (!state.m_61143_(BlockStateProperties.f_61446_)) {
            return super.m_5940_(state, level, pos, context);
        }

        // EAST, SOUTH and WEST take one, two and three quarter turns; NORTH and any other facing
        // use the unrotated shape.
        int rot = switch (state.m_61143_(FACING)) {
            case EAST -> 1;
            case SOUTH -> 2;
            case WEST -> 3;
            default -> 0;
        };
        return openShapes[rot];
    }

    @Override
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        return switch (type) {
            // Mobs path through the gate on land only while it is open, and every other path type
            // treats it as blocked.
            case LAND -> state.m_61143_(BlockStateProperties.f_61446_);
            default -> false;
        };
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        // A sneaking player's click is passed on, so item use or placement can go ahead instead.
        if (player.m_6144_()) {
            return InteractionResult.PASS;
        }
        if (!WorkshopTools.canModify(player, level, hit)) {
            return InteractionResult.FAIL;
        }

        // The client only reports success, and the open flag is flipped only on the server.
        if (!level.m_5776_()) {
            setOpen(state, level, pos, !state.m_61143_(BlockStateProperties.f_61446_), player);
        }
        return InteractionResult.SUCCESS;
    }

    private void setOpen(BlockState state, Level level, BlockPos pos, boolean open, Player player) {
        // The state is stored even when open is unchanged, because synchronize passes in a state
        // whose powered flag was updated and must be kept. For example, when a signal reaches a
        // gate that was opened by hand, the stored state gets powered true, and open stays true.
        level.m_46597_(pos, state.m_61124_(BlockStateProperties.f_61446_, open));
        // A signal change that finds the gate already in place moves nothing, so it is silent.
        if (state.m_61143_(BlockStateProperties.f_61446_) == open) {
            return;
        }
        // player is null for changes driven by the signal, so the game event then has no source
        // entity.
        level.m_5594_(null, pos, open ? SoundEvents.f_11873_ : SoundEvents.f_11872_, SoundSource.BLOCKS, 1.0F, 1.0F);
        level.m_142346_(player, open ? GameEvent.f_157796_ : GameEvent.f_157793_, pos);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        // This runs only when a different block was replaced, not when the gate's own state
        // changes.
        if (!oldState.m_60713_(this)) {
            synchronize(state, level, pos);
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block source, BlockPos sourcePos,
            boolean moving) {
        // Every neighbor update checks the signal at this position again.
        synchronize(state, level, pos);
    }

    private void synchronize(BlockState state, Level level, BlockPos pos) {
        if (level.m_5776_()) {
            return;
        }
        boolean powered = level.m_276867_(pos);
        // Acting only on a change in the signal lets a player's toggle last. A gate opened by hand
        // with no signal stays open. It stays open silently when a signal arrives, and it closes
        // when that signal goes away and powered turns false.
        if (powered != state.m_61143_(BlockStateProperties.f_61448_)) {
            setOpen(state.m_61124_(BlockStateProperties.f_61448_, powered), level, pos, powered, null);
        }
    }
}
