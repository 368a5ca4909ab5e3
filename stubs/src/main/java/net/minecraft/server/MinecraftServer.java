// Stand-in for Minecraft 1.20.1's MinecraftServer: one level and its player list.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList players = new PlayerList();
    private final ServerLevel level = new ServerLevel(this);
    public PlayerList m_6846_() { return players; }
    public ServerLevel overworld() { return level; }
}
