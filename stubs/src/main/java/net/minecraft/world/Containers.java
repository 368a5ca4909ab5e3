// Stand-in for Minecraft 1.20.1's Containers: drops stacks as item entities.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    public static void m_19002_(Level level, BlockPos pos, Container container) { drop(level, pos.m_123341_() + .5, pos.m_123342_() + .5, pos.m_123343_() + .5, container); }
    public static void m_18998_(Level level, Entity entity, Container container) { drop(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), container); }
    private static void drop(Level level, double x, double y, double z, Container container) { for (int i = 0; i < container.m_6643_(); i++) m_18992_(level, x, y, z, container.m_8020_(i)); }
    /**
     * Drops the whole stack as one entity exactly there; Minecraft splits it into random pieces
     * and scatters them.
     */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        if (stack.m_41619_()) return;
        ItemEntity item = new ItemEntity(level, x, y, z, stack.m_41777_());
        item.setDefaultPickUpDelay();
        level.m_7967_(item);
        stack.m_41764_(0);
    }
}
