/*
 * Runs WorkshopCollections.discover() and WorkshopContent.initialize() directly on test mod roots,
 * without booting the host. discover() here loads the given roots into ModList and clears the
 * collection map first, so each call starts fresh. It hands back that live map so a test can
 * narrow what initialize() then loads.
 */
package dev.brabezo;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.Test;

/** Runs the mod's own discovery and loading, without booting, on the test add-ons, one broken add-on at a time. */
class ContentLoaderTest {
    /**
     * CORE is the built mod's own classes; BAD holds one broken add-on per rule.
     */
    static final Path CORE = Path.of("target/classes"), BAD = data("bad");
    static Path data(String name) { return Path.of("src/test/resources/testdata", name); }

    /** Empties what an earlier discover() found, then discovers the given mod files. */
    @SuppressWarnings("unchecked")
    static Map<String, ?> discover(Path... roots) throws Exception {
        ModList.load(List.of(roots));
        Field field = WorkshopCollections.class.getDeclaredField("entries");
        field.setAccessible(true);
        ((Map<String, ?>) field.get(null)).clear();
        WorkshopCollections.discover();
        // The map returned is the same object, so a caller's retainAll changes what initialize()
        // sees.
        return (Map<String, ?>) field.get(null);
    }

    @Test void discoversIndexModContentAndBlessedAddOns() throws Exception {
        discover(data("core"), BAD, data("cottage"));
        assertEquals("attic Attic Pieces Optional[attic.json], cellar Cellar Optional.empty, cottage Cottage Set Optional[content.json], gw_cultivation gw_cultivation Optional.empty",
            WorkshopCollections.all().stream().filter(c -> !c.id().startsWith("bad_"))
                .map(c -> c.id() + " " + c.title() + " " + c.content().map(Path::getFileName)).collect(Collectors.joining(", ")));
        // bad_format is discovered and fails only on loading, while bad_none is never discovered.
        assertTrue(WorkshopCollections.contains("bad_format") && !WorkshopCollections.contains("bad_none"));
        assertEquals("Duplicate installed Grand Workshop collection: cottage",
            assertThrows(IllegalArgumentException.class, () -> discover(CORE, data("cottage"), data("cottage"))).getMessage());
    }

    @Test void eachBrokenRuleStopsLoadingNamingTheAddOn() throws Exception {
        String[][] cases = {
            {"bad_format", "Unsupported content format"}, {"bad_light", "Invalid light level"},
            {"bad_bounds", "Invalid cuboid bounds"}, {"bad_count", "Expected 1..64 cuboids"},
            {"bad_material", "No value present"}, {"bad_block", "Duplicate block bad_block:a"},
            {"bad_conv", "Duplicate conversion bad_conv:s/walnut"}, {"bad_signal", "Signal lamps need format 2 and nonzero light"},
            {"bad_mixed", "Furnaces require format5 and cannot combine other behaviors"}, {"bad_empty", "Empty collection"}};
        for (String[] c : cases) {
            // Only case c[0] is kept, so each initialize() meets exactly one broken add-on.
            discover(CORE, BAD).keySet().retainAll(Set.of(c[0]));
            Exception e = assertThrows(IllegalStateException.class, WorkshopContent::initialize, c[0]);
            // The outer message names the add-on and its JSON path under BAD, and the cause
            // carries the broken rule.
            assertEquals("Cannot load Grand Workshop add-on " + c[0] + " from " + BAD + "/brabezo/collections/" + c[0] + ".json: " + c[1],
                e.getMessage() + ": " + e.getCause().getMessage());
        }
    }
}
