// Stand-in for Minecraft 1.20.1's BlockPlaceContext: the clicked block if replaceable, else the one beside the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos target;
    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.getHitResult());
        BlockPos clicked = context.m_8083_();
        target = m_43725_().m_8055_(clicked).canBeReplaced() ? clicked : clicked.m_121945_(context.m_43719_());
    }
    @Override public BlockPos m_8083_() { return target; }
    public boolean canPlace() { return m_43725_().m_8055_(target).canBeReplaced(); }
}
