package dev.brabezo;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

final class WorkshopMessages {
    private WorkshopMessages() {
    }

    // Server-side players get a system message; other players fall back to a regular chat line.
    static void system(class_1657 player, class_2561 message) {
        if (player instanceof class_3222 server) {
            server.method_64398(message);
            // Return here so a server player gets the message once, not again through the chat
            // fallback below.
            return;
        }

        player.method_7353(message, false);
    }

    // Shows the message as an overlay (action bar) instead of in chat.
    static void overlay(class_1657 player, class_2561 message) {
        player.method_7353(message, true);
    }
}
