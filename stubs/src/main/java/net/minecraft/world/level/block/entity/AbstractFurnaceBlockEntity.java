// Stand-in for Minecraft 1.20.1's AbstractFurnaceBlockEntity: input, fuel and result slots; fuel burns while there is input (no recipes here).
package net.minecraft.world.level.block.entity;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity {
    /**
     * Only three fuels burn here; Minecraft's fuel table covers many more items.
     */
    private static final Map<Item, Integer> FUEL = Map.of(Items.COAL, 1600, Items.STICK, 100, Items.OAK_PLANKS, 300);
    protected NonNullList<ItemStack> items = NonNullList.m_122780_(3, ItemStack.f_41583_);
    int litTime, litDuration, cookingProgress, cookingTotalTime = 200;
    protected final ContainerData f_58311_ = new ContainerData() {
        @Override public int get(int i) { return switch (i) { case 0 -> litTime; case 1 -> litDuration; case 2 -> cookingProgress; default -> cookingTotalTime; }; }
        @Override public void set(int i, int v) { switch (i) { case 0 -> litTime = v; case 1 -> litDuration = v; case 2 -> cookingProgress = v; default -> cookingTotalTime = v; } }
        @Override public int getCount() { return 4; }
    };
    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, RecipeType<?> recipeType) { super(type, pos, state); }

    public boolean isLit() { return litTime > 0; }
    /**
     * Burns fuel for any non-empty input and never fills the result slot; Minecraft needs a
     * smeltable recipe whose result fits, and takes the cook time from it.
     */
    public static void m_155013_(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity furnace) {
        boolean wasLit = furnace.isLit();
        if (furnace.isLit()) furnace.litTime--;
        ItemStack fuel = furnace.items.get(1);
        if (!furnace.isLit() && !furnace.items.get(0).m_41619_() && FUEL.containsKey(fuel.m_41720_())) {
            furnace.litTime = furnace.litDuration = FUEL.get(fuel.m_41720_());
            fuel.m_41774_(1);
            furnace.m_6596_();
        }
        furnace.cookingProgress = furnace.isLit() && !furnace.items.get(0).m_41619_() ? Math.min(furnace.cookingProgress + 1, furnace.cookingTotalTime) : 0;
        if (wasLit != furnace.isLit()) level.setBlock(pos, state.m_61124_(BlockStateProperties.f_61443_, furnace.isLit()), 3);
    }
    /**
     * Always empty here; Minecraft returns the used recipes and drops their experience.
     */
    public List<Object> m_154995_(ServerLevel level, Vec3 position) { return List.of(); }

    @Override public void m_142466_(CompoundTag input) { super.m_142466_(input); items = NonNullList.m_122780_(3, ItemStack.f_41583_); ContainerHelper.m_18980_(input, items); litTime = input.getShort("BurnTime"); cookingProgress = input.getShort("CookTime"); litDuration = FUEL.getOrDefault(items.get(1).m_41720_(), 0); }
    /**
     * CookTimeTotal is neither saved nor loaded here, unlike Minecraft.
     */
    @Override protected void m_183515_(CompoundTag output) { super.m_183515_(output); output.putShort("BurnTime", (short) litTime); output.putShort("CookTime", (short) cookingProgress); ContainerHelper.m_18973_(output, items); }
    @Override public int m_6643_() { return 3; }
    @Override public boolean m_7983_() { return items.stream().allMatch(ItemStack::m_41619_); }
    @Override public ItemStack m_8020_(int slot) { return items.get(slot); }
    @Override public ItemStack m_7407_(int slot, int amount) { return ContainerHelper.m_18969_(items, slot, amount); }
    @Override public ItemStack m_8016_(int slot) { return ContainerHelper.m_18966_(items, slot); }
    @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); m_6596_(); }
    @Override public boolean m_6542_(Player player) { return net.minecraft.world.Container.m_272074_(this, player); }
    @Override public void m_6211_() { items.clear(); }
}
