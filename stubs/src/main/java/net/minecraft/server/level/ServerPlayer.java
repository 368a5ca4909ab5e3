// Stand-in for Minecraft 1.20.1's ServerPlayer: messages go to the console as plain text, menus open and close here.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    /** Where the player's messages are printed. */
    public static Consumer<String> out = System.out::println;
    private final MinecraftServer server;
    public ServerGamePacketListenerImpl f_8906_;
    private int containerCounter;
    public Component menuTitle;
    public ServerPlayer(MinecraftServer server, ServerLevel level) { super(level); this.server = server; }
    public MinecraftServer getServer() { return server; }
    public void m_213846_(Component message) { out.accept(message.getString()); }
    public void m_240418_(Component message, boolean overlay) { out.accept((overlay ? "[action bar] " : "") + message.getString()); }
    @Override public void m_5661_(Component message, boolean overlay) { m_240418_(message, overlay); }
    @Override public OptionalInt m_5893_(MenuProvider provider) {
        if (containerMenu != null) m_6915_();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        menuTitle = provider.m_5446_();
        return OptionalInt.of(containerCounter);
    }
    /**
     * Leaves containerMenu null after closing, whereas Minecraft resets it to the player's
     * inventoryMenu and sends a close packet.
     */
    public void m_6915_() { if (containerMenu != null) { AbstractContainerMenu menu = containerMenu; containerMenu = null; menuTitle = null; menu.removed(this); } }
    @Override public void m_7380_(CompoundTag output) {
        super.m_7380_(output);
        Entity root = m_20202_();
        while (root != null && root.m_20202_() != null) root = root.m_20202_();
        // Saves any root vehicle; Minecraft also requires that root to carry exactly one player
        // passenger.
        if (root != null) {
            CompoundTag vehicle = new CompoundTag(), entity = new CompoundTag();
            root.m_20223_(entity);
            vehicle.putUUID("Attach", m_20202_().m_20148_());
            vehicle.m_128365_("Entity", entity);
            output.m_128365_("RootVehicle", vehicle);
        }
    }
}
