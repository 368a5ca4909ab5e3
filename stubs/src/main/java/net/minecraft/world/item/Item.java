// Stand-in for Minecraft 1.20.1's Item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxStackSize;
    public Item(Properties properties) { maxStackSize = properties.maxStackSize; }
    @Override public Item m_5456_() { return this; }
    public int getMaxStackSize() { return maxStackSize; }
    public String getDescriptionId() { ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this); return id == null ? "item.unregistered" : id.toLanguageKey("item"); }
    public Component getName(ItemStack stack) { return Component.m_237115_(getDescriptionId()); }
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.m_19098_(player.m_21120_(hand)); }
    /**
     * Fixed false here; Minecraft shows the bar when the stack is damaged.
     */
    public boolean m_142522_(ItemStack stack) { return false; }
    /**
     * Fixed full width here, where Minecraft scales it down as damage grows.
     */
    public int m_142158_(ItemStack stack) { return 13; }
    /**
     * Fixed zero here; Minecraft derives the colour from the remaining durability.
     */
    public int m_142159_(ItemStack stack) { return 0; }
    protected static BlockHitResult m_41435_(Level level, Player player, ClipContext.Fluid fluid) {
        Vec3 eye = player.getEyePosition(), look = player.getLookAngle();
        return level.clip(new ClipContext(eye, eye.add(look.x() * 5, look.y() * 5, look.z() * 5), ClipContext.Block.OUTLINE, fluid, player));
    }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.f_257033_.m_7981_(this)); }

    public static class Properties {
        int maxStackSize = 64;
        public Properties m_41487_(int count) { maxStackSize = count; return this; }
    }
}
