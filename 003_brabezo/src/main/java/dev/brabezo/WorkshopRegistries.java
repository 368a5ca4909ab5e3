/*
 * Defers registry entries until the loader fires a RegisterEvent. `plan` checks each id against
 * the names already planned for its registry and queues a registration for that registry. `apply`
 * then runs and discards that registry's queue when its event arrives.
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
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.registries.RegisterEvent;

final class WorkshopRegistries {

    private static final Map<ResourceKey<?>, List<Consumer<RegisterEvent>>> PENDING = new HashMap<>();
    private static final Map<ResourceKey<?>, Set<Identifier>> NAMES = new HashMap<>();

    static <V, T extends V> T plan(Registry<V> registry, Identifier id, T entry) {
        // `add` returns false when this id was already planned for the same registry.
        if (!NAMES.computeIfAbsent(registry.key(), ignored -> new HashSet<>()).add(id)) {
            throw new IllegalArgumentException("Duplicate Workshop entry " + registry.key() + " " + id);
        }
        PENDING.computeIfAbsent(registry.key(), ignored -> new ArrayList<>())
                .add(event -> event.register(registry.key(), id, () -> entry));
        return entry;
    }

    // Runs and clears the registrations planned for the event's registry
    static void apply(RegisterEvent event) {
        var pending = PENDING.remove(event.getRegistryKey());
        if (pending != null) {
            pending.forEach(registration -> registration.accept(event));
        }
        // After this, the same id may be planned again for this registry without a duplicate
        // error.
        NAMES.remove(event.getRegistryKey());
    }
}
