// Stand-in for Minecraft 1.20.1's ServerGamePacketListenerImpl: present while the player is connected.
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }
}
