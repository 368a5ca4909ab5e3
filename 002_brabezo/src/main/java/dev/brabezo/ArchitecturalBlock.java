/*
 * Defines a waterloggable decorative block that faces one of four horizontal directions and whose
 * outline is a union of boxes given in sixteenths of a block. The constructor builds four outlines
 * up front, one per quarter-turn, and the shape lookup picks one by FACING, so no rotation happens
 * when the shape is asked for. Placement, rotation and mirroring change only FACING and the water
 * flag. When the block is replaced by a different block, contents of a container block entity are
 * dropped, and a furnace-type block entity is passed the server level and the block centre.
 */
package dev.brabezo;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

class ArchitecturalBlock extends Block implements SimpleWaterloggedBlock {
    static final EnumProperty<Direction> FACING = BlockStateProperties.f_61374_;
    /**
     * Index 0 to 3 stands for NORTH, EAST, SOUTH and WEST. The array is filled once in the
     * constructor and shared by every state of this block.
     */
    private final VoxelShape[] shapes = new VoxelShape[4];

    ArchitecturalBlock(BlockBehaviour.Properties properties, double[][] boxes) {
        super(properties);
        // The default state faces NORTH with the water flag false.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(BlockStateProperties.f_61362_, false));
        // Rotation index r gets every box turned r times, so index 0 holds the boxes exactly as
        // given.
        for (int rotation = 0; rotation < 4; rotation++) {
            VoxelShape shape = Shapes.m_83040_();
            for (double[] original : boxes) {
                double[] box = original.clone();
                // Turn the box a quarter turn about the vertical axis once per rotation step.
                for (int step = 0; step < rotation; step++) {
                    // Mapping (x1, z1, x2, z2) to (16 - z2, x1, 16 - z1, x2) keeps each minimum
                    // below its maximum and leaves y unchanged. For example, x 0-16, z 2-6 becomes
                    // x 10-14, z 0-16.
                    box = new double[]{16 - box[5], box[1], box[0], 16 - box[2], box[4], box[3]};
                }
                // All boxes of one rotation are merged into a single shape, built from the shape
                // created above.
                shape = Shapes.m_83110_(shape, Block.m_49796_(box[0], box[1], box[2], box[3], box[4], box[5]));
            }
            shapes[rotation] = shape.m_83296_();
        }
    }

    @Override public void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, BlockStateProperties.f_61362_);
    }

    @Override public BlockState m_5573_(BlockPlaceContext context) {
        // FACING comes from the context direction passed through m_122424_. The water flag is true
        // only when the fluid already at the target position has type Fluids.f_76193_.
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_())
            .m_61124_(BlockStateProperties.f_61362_, context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_);
    }

    @Override public FluidState m_5888_(BlockState state) {
        // A flagged state reports that fluid. An unflagged one defers to the default fluid state.
        return state.m_61143_(BlockStateProperties.f_61362_) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbour, LevelAccessor level, BlockPos position, BlockPos neighbourPosition) {
        // Only a flagged block asks the level to handle its fluid here, using the fluid's own
        // m_6718_ value for this level.
        if (state.m_61143_(BlockStateProperties.f_61362_)) {
            level.m_186469_(position, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return super.m_7417_(state, direction, neighbour, level, position, neighbourPosition);
    }

    @Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos position, CollisionContext context) {
        // EAST maps to 1, SOUTH to 2 and WEST to 3. NORTH and any other value fall back to index
        // 0.
        int rotation = switch (state.m_61143_(FACING)) {
            case EAST -> 1;
            case SOUTH -> 2;
            case WEST -> 3;
            default -> 0;
        };
        return shapes[rotation];
    }

    @Override public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Rotating only remaps FACING, and the shape follows from the precomputed array.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override public BlockState m_6943_(BlockState state, Mirror mirror) {
        // The mirror is turned into a Rotation for the current facing, so mirroring reuses the
        // rotate path.
        return m_6843_(state, mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override public void m_6810_(BlockState state, Level level, BlockPos position, BlockState next, boolean moving) {
        // A change to another state of the same block keeps the contents. Only replacement by a
        // different block, past the level check, drops them.
        if (!state.m_60713_(next.m_60734_()) && !level.m_5776_()) {
            BlockEntity blockEntity = level.m_7702_(position);
            if (blockEntity instanceof Container contents) {
                Containers.m_19002_(level, position, contents);
                level.m_46717_(position, this);
            }
            if (blockEntity instanceof AbstractFurnaceBlockEntity furnace && level instanceof ServerLevel server) {
                furnace.m_154995_(server, Vec3.m_82512_(position));
            }
        }
        // The super call comes after the block entity has been read above, because the drops
        // depend on it.
        super.m_6810_(state, level, position, next, moving);
    }
}
