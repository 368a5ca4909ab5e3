// Stand-in for Minecraft's ClickEvent.
package net.minecraft.network.chat;

import java.util.Locale;

public record ClickEvent(Action getAction, String getValue) {
    public enum Action {
        OPEN_URL, OPEN_FILE, RUN_COMMAND, SUGGEST_COMMAND, CHANGE_PAGE, COPY_TO_CLIPBOARD;
        public String getName() { return name().toLowerCase(Locale.ROOT); }
    }
}
