/*
 * Collects registrations ahead of time per registry key and replays them when a RegisterEvent for
 * that key arrives, rejecting an id planned twice for the same registry.
 */
package dev.brabezo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegisterEvent;

final class WorkshopRegistries {
    private static final Map<ResourceKey<?>, List<Consumer<RegisterEvent>>> pending = new HashMap<>();
    private static final Map<ResourceKey<?>, Set<ResourceLocation>> names = new HashMap<>();

    /**
     * Returns value unchanged so callers can store it directly while its registration waits in
     * pending.
     */
    static <V, T extends V> T plan(Registry<V> registry, ResourceLocation id, T value) {
        if (!names.computeIfAbsent(registry.m_123023_(), unused -> new HashSet<>()).add(id)) {
            throw new IllegalArgumentException("Duplicate Workshop entry " + registry.m_123023_() + " " + id);
        }
        pending.computeIfAbsent(registry.m_123023_(), unused -> new ArrayList<>())
            .add(event -> event.register(registry.m_123023_(), id, () -> value));
        return value;
    }

    static void apply(RegisterEvent event) {
        List<Consumer<RegisterEvent>> entries = pending.remove(event.getRegistryKey());
        if (entries != null) entries.forEach(action -> action.accept(event));
        // Dropping the names set for this key means a later plan for the same key no longer sees
        // earlier ids as duplicates.
        names.remove(event.getRegistryKey());
    }
}
