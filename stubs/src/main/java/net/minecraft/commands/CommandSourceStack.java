// Stand-in for Minecraft's CommandSourceStack: a command run by one player (null player: feedback goes to stdout).
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack implements SharedSuggestionProvider {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) { this.player = player; }
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
    /**
     * broadcastToOps is ignored; Minecraft's method also shows the message to other operators when
     * it is set.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { send(message.get()); }
    public void m_81352_(Component message) { send(Component.m_237119_().m_7220_(message).m_130938_(style -> style.m_131140_(ChatFormatting.RED))); }
    private void send(Component message) { if (player != null) player.m_213846_(message); else System.out.println(message.getString()); }
}
