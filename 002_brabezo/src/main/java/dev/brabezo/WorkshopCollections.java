/*
 * Builds a registry of installed Workshop collections and answers lookups from it. discover()
 * first reads the core mod file's JSON index, whose rows give an id and a title. It then scans
 * every other loaded mod for a content resource. Both paths go through add(), which rejects
 * repeated ids. all(), contains() and title() read the shared static map, so they see collections
 * only after discover() has run.
 */
package dev.brabezo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.forgespi.language.IModInfo;
import net.minecraftforge.forgespi.locating.IModFile;

/** Discovers installed Workshop collections and their content resources. */
final class WorkshopCollections {
    /** An installed collection and its content resource, if it ships one. */
    record CollectionInfo(String id, String title, Optional<Path> content) {}

    /**
     * Keyed by collection id, so all() returns entries in id order. Nothing clears the map, so a
     * second discover() throws on the first repeated id.
     */
    private static final Map<String, CollectionInfo> entries = new TreeMap<>();

    static void discover() {
        ModList mods = ModList.get();
        IModFile core = mods.getModFileById(BrabeZo.ID).getFile();
        Path index = core.findResource("META-INF", "brabezo", "collections.json");
        // The core jar may list its own collections in an index; a missing index is skipped.
        if (Files.isRegularFile(index)) {
            try (BufferedReader reader = Files.newBufferedReader(index)) {
                for (JsonElement element : JsonParser.parseReader(reader).getAsJsonArray()) {
                    JsonObject row = element.getAsJsonObject();
                    String id = row.get("id").getAsString();
                    // A listed id with no matching resource still becomes an entry, with an empty
                    // content.
                    Path content = core.findResource("brabezo", "collections", id + ".json");
                    add(id, row.get("title").getAsString(), content);
                }
            } catch (IOException exception) {
                throw new UncheckedIOException("Reading Workshop collection index", exception);
            }
        }

        // Other mods count as collections when they ship a content resource.
        for (IModInfo mod : mods.getMods()) {
            IModFileInfo owner = mod.getOwningFile();
            IModFile file = owner.getFile();
            // The core file was already handled through its index.
            if (file == core) continue;
            String id = mod.getModId();
            Path content = file.findResource("brabezo", "collections", id + ".json");
            // The shared content.json name only identifies one collection when its file holds a
            // single mod; with two or more mods it would match each of them.
            if (!Files.isRegularFile(content) && owner.getMods().size() == 1) {
                content = file.findResource("brabezo", "content.json");
            }
            // The first-party add-ons are listed even without a content resource.
            boolean blessed = id.equals(WorkshopCompanions.ID) || id.equals(WorkshopCultivation.ID);
            if (!Files.isRegularFile(content) && !blessed) continue;
            add(id, mod.getDisplayName(), content);
        }
    }

    private static void add(String id, String title, Path content) {
        // A path that names no regular file becomes Optional.empty().
        CollectionInfo entry = new CollectionInfo(id, title, Optional.of(content)
                .filter(Files::isRegularFile));
        if (entries.putIfAbsent(id, entry) != null) {
            throw new IllegalArgumentException("Duplicate installed Grand Workshop collection: " + id);
        }
    }

    static Collection<CollectionInfo> all() { return entries.values(); }
    static boolean contains(String id) { return entries.containsKey(id); }
    static String title(String id) {
        CollectionInfo collection = entries.get(id);
        if (collection != null) return collection.title();
        // Unknown ids fall back to the loaded mod's display name and then to the id itself, so an
        // absent "foo" yields "foo".
        return ModList.get().getModContainerById(id)
                .map(container -> container.getModInfo().getDisplayName())
                .orElse(id);
    }
}
