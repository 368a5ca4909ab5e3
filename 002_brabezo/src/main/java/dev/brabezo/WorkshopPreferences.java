/*
 * Keeps each player's worktable shape choices and batch size in the player's persistent data under
 * KEY, encoded through CODEC. load copies the stored settings once per player, tracked by LOADED,
 * into BrabeZo.SELECTIONS and WorkshopCrafting.BATCHES, turning shape names into list indices.
 * save turns the indices back into names and writes them. readLegacy and writeLegacy move the same
 * data to and from a separate "brabezo_preferences" entry, and onClone copies it from
 * event.getOriginal() to event.getEntity().
 */
package dev.brabezo;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class WorkshopPreferences {
    /**
     * Map.copyOf makes the stored shapes unmodifiable and rejects null keys or values with a
     * NullPointerException.
     */
    record Settings(Map<String, String> shapes, int batch) {
        Settings {
            shapes = Map.copyOf(shapes);
        }
    }
    /**
     * Missing fields decode to an empty map and a batch of 1; a batch outside 1 to 64 fails the
     * parse, so read then yields null.
     */
    static final Codec<Settings> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.unboundedMap(Codec.STRING, Codec.STRING).optionalFieldOf("shapes", Map.of()).forGetter(Settings::shapes),
            Codec.intRange(1, 64).optionalFieldOf("batch", 1).forGetter(Settings::batch)
    ).apply(instance, Settings::new));
    private static final String KEY = "brabezo:worktable_preferences";
    private static final Set<Player> LOADED = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Returns null both when nothing is stored and when the stored tag fails to decode.
     */
    static Settings read(Player player) {
        Tag data = player.getPersistentData().m_128423_(KEY);
        return data == null ? null : CODEC.parse(NbtOps.f_128958_, data).result().orElse(null);
    }

    private static void writeSettings(Player player, Settings settings) {
        player.getPersistentData().m_128365_(KEY, CODEC.encodeStart(NbtOps.f_128958_, settings).getOrThrow(false, message -> {
            throw new IllegalStateException(message);
        }));
    }

    public static void readLegacy(Player player, CompoundTag nbt) {
        // Clearing this player's cached entries makes the next load read persistent data again
        // instead of keeping earlier in-memory values.
        LOADED.remove(player);
        BrabeZo.SELECTIONS.remove(player);
        WorkshopCrafting.BATCHES.remove(player);
        // Current preferences take precedence over the legacy entry.
        if (player.getPersistentData().m_128441_(KEY) || nbt.m_128469_("ForgeData").m_128441_(KEY)) return;
        Tag legacy = nbt.m_128423_("brabezo_preferences");
        if (legacy != null) CODEC.parse(NbtOps.f_128958_, legacy).result().ifPresent(settings -> writeSettings(player, settings));
    }

    public static void writeLegacy(Player player, CompoundTag output) {
        Settings saved = read(player);
        if (saved != null) output.m_128365_("brabezo_preferences", CODEC.encodeStart(NbtOps.f_128958_, saved).getOrThrow(false, message -> {
            throw new IllegalStateException(message);
        }));
    }

    static void onClone(PlayerEvent.Clone event) {
        Settings saved = read(event.getOriginal());
        if (saved != null) writeSettings(event.getEntity(), saved);
    }

    static void load(Player player) {
        // LOADED.add returns false for a player already recorded, so stored settings are applied
        // once until readLegacy removes the entry, even when nothing was stored.
        if (!LOADED.add(player)) return;
        Settings saved = read(player);
        if (saved == null) return;
        Map<String, Integer> selections = new HashMap<>();
        for (String station : new HashSet<>(BrabeZo.STATIONS.values())) {
            String shape = saved.shapes().get(station);
            if (shape == null) continue;
            // A stored name missing from the station's current shape list gives -1 and is dropped,
            // so it no longer selects anything.
            int index = WorkshopContent.shapes(station).indexOf(shape);
            if (index >= 0) selections.put(station, index);
        }
        BrabeZo.SELECTIONS.put(player, selections);
        WorkshopCrafting.BATCHES.put(player, saved.batch());
    }

    static void save(Player player) {
        Settings previous = read(player);
        Map<String, String> shapes = new HashMap<>();
        // Earlier names are kept only for stations still in BrabeZo.STATIONS and up to 200
        // characters, so choices at stations untouched this session survive.
        if (previous != null) previous.shapes().forEach((station, shape) -> {
            if (BrabeZo.STATIONS.containsValue(station) && shape.length() <= 200) shapes.put(station, shape);
        });
        BrabeZo.SELECTIONS.getOrDefault(player, Map.of()).forEach((station, index) -> {
            if (!BrabeZo.STATIONS.containsValue(station)) return;
            List<String> available = WorkshopContent.shapes(station);
            if (index >= 0 && index < available.size()) shapes.put(station, available.get(index));
        });
        // Clamping keeps the value inside CODEC's 1 to 64 range, outside which encoding fails and
        // writeSettings throws; for example 100 becomes 64 and 0 becomes 1.
        int batch = Math.max(1, Math.min(64, WorkshopCrafting.BATCHES.getOrDefault(player, 1)));
        writeSettings(player, new Settings(shapes, batch));
    }
}
