/*
 * Sends a chat component to a player: system() uses ServerPlayer's m_213846_ when it can and falls
 * back to m_5661_ with false, while overlay() always calls m_5661_ with true.
 */
package dev.brabezo;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

final class WorkshopMessages {
    private WorkshopMessages() {
    }

    static void system(Player player, Component message) {
        if (player instanceof ServerPlayer server) {
            server.m_213846_(message);
        } else {
            player.m_5661_(message, false);
        }
    }

    static void overlay(Player player, Component message) {
        player.m_5661_(message, true);
    }
}
