// Stand-in for Minecraft 1.20.1's Registry: ids to entries, in registration order.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    public ResourceKey<? extends Registry<T>> m_123023_() { return key; }
    public T m_7745_(ResourceLocation id) { return byId.get(id); }
    public ResourceLocation m_7981_(T value) { return ids.get(value); }
    /**
     * Registration never closes here, unlike Minecraft's registries, which freeze after loading
     * and then throw on any new entry.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key.m_135782_());
        byId.put(id, value); ids.put(value, id); return value;
    }
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    public Set<Map.Entry<ResourceLocation, T>> entrySet() { return byId.entrySet(); }
    public Iterable<T> values() { return byId.values(); }
    public Set<ResourceLocation> keySet() { return byId.keySet(); }
}
