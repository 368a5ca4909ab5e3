// Stand-in for Minecraft 1.20.1's BaseContainerBlockEntity: a named container block entity that opens a menu.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
    private Component name;
    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    @Override public void m_142466_(CompoundTag input) { super.m_142466_(input); if (input.m_128425_("CustomName", 8)) name = Component.Serializer.fromJson(input.m_128461_("CustomName")); }
    @Override protected void m_183515_(CompoundTag output) { super.m_183515_(output); if (name != null) output.m_128359_("CustomName", Component.Serializer.m_130703_(name)); }
    protected abstract Component m_6820_();
    protected abstract AbstractContainerMenu m_6555_(int id, Inventory inventory);
    @Override public Component m_5446_() { return name != null ? name : m_6820_(); }
    /**
     * Unlike the real class, this stub ignores the player and checks no lock, so it always builds
     * the menu.
     */
    @Override public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) { return m_6555_(id, inventory); }
}
