// Stand-in for Minecraft's language lookup: a key -> text map others fill; unknown keys print as the key.
package net.minecraft.network.chat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Translations {
    public static final Map<String, String> MAP = new ConcurrentHashMap<>();
    private Translations() { }
    public static String get(String key) { return MAP.getOrDefault(key, key); }
}
