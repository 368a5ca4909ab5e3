/*
 * Builds a registry of installed Grand Workshop collections, keyed and sorted by id, from two
 * sources: the index `META-INF/brabezo/collections.json` inside the core `brabezo` mod file, and
 * every other mod that ships a content file. `discover` fills the shared map through `add`, which
 * rejects a repeated id. `all`, `contains` and `title` only read that map, so they report nothing
 * installed until `discover` has run.
 */
package dev.brabezo;

import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import net.neoforged.fml.ModList;
import net.neoforged.fml.jarcontents.JarContents;
import net.neoforged.neoforgespi.language.IModInfo;

final class WorkshopCollections {

    /**
     * `find` returns a resource only if the file exists at lookup time; `reader` opens it again as
     * UTF-8 text and turns a null stream into an IOException.
     */
    record Resource(JarContents contents, String path) {

        static Optional<Resource> find(JarContents contents, String path) {
            return contents.containsFile(path) ? Optional.of(new Resource(contents, path)) : Optional.empty();
        }

        BufferedReader reader() throws IOException {
            var stream = this.contents.openFile(this.path);
            if (stream == null) {
                throw new IOException("Workshop resource disappeared: " + this.path);
            }
            return new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        }
    }

    /**
     * `content` is empty for an index entry whose per-id file is absent, and for the two
     * collections listed without any content file.
     */
    record CollectionInfo(String id, String title, Optional<Resource> content) {
    }

    /**
     * The TreeMap makes `all` iterate in id order.
     */
    private static final Map<String, CollectionInfo> ENTRIES = new TreeMap<>();

    static void discover() {
        var mods = ModList.get();
        var core = mods.getModFileById("brabezo").getFile();
        var collections = Resource.find(core.getContents(), "META-INF/brabezo/collections.json");
        if (collections.isPresent()) {
            try (var reader = collections.get().reader()) {
                // The index must be a JSON array of objects, each with string `id` and `title`
                // members.
                for (var element : JsonParser.parseReader(reader).getAsJsonArray()) {
                    var object = element.getAsJsonObject();
                    var id = object.get("id").getAsString();
                    // For example, id `foo` looks for `brabezo/collections/foo.json` in the core
                    // file.
                    var content = Resource.find(core.getContents(), "brabezo/collections/" + id + ".json");
                    add(id, object.get("title").getAsString(), content);
                }
            } catch (IOException exception) {
                throw new UncheckedIOException("Reading Workshop collection index", exception);
            }
        }
        for (IModInfo mod : mods.getMods()) {
            var file = mod.getOwningFile();
            var fileApi = file.getFile();
            // The core file's collections come only from its index above; this is a reference
            // comparison against the same file object.
            if (fileApi == core) {
                continue;
            }
            var id = mod.getModId();
            var content = Resource.find(fileApi.getContents(), "brabezo/collections/" + id + ".json");
            // A file holding a single mod may use the generic content file instead of a per-id one
            if (content.isEmpty() && file.getMods().size() == 1) {
                content = Resource.find(fileApi.getContents(), "brabezo/content.json");
            }
            // These two collections are listed even without a content file
            if (content.isPresent() || id.equals("gw_companions") || id.equals("gw_cultivation")) {
                // The same id from the index and from a mod ends discovery with an exception.
                add(id, mod.getDisplayName(), content);
            }
        }
    }

    private static void add(String id, String title, Optional<Resource> content) {
        var collection = new CollectionInfo(id, title, content);
        // On a duplicate, the first entry stays in the map.
        if (ENTRIES.putIfAbsent(id, collection) != null) {
            throw new IllegalArgumentException("Duplicate installed Grand Workshop collection: " + id);
        }
    }

    static Collection<CollectionInfo> all() {
        // This is a live view of the map rather than a copy.
        return ENTRIES.values();
    }

    static boolean contains(String id) {
        return ENTRIES.containsKey(id);
    }

    static String title(String id) {
        var entry = ENTRIES.get(id);
        if (entry != null) {
            return entry.title();
        }
        // For an id with no entry, the name falls back to the loaded mod's display name, then to
        // the id itself.
        return ModList.get().getModContainerById(id)
                .map(container -> container.getModInfo().getDisplayName())
                .orElse(id);
    }
}
