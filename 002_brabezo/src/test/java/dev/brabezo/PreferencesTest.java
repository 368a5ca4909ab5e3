/*
 * Per-player worktable preferences, a shape per station name plus a batch size, are stored in the
 * player's persistent data under KEY. They are exercised through relog, respawn, save and direct
 * ServerPlayer.load calls. boot places one carpenter worktable at 2 64 2, which every craft uses.
 * No state is reset between tests, so each test first writes the preferences it then reads back.
 */
package dev.brabezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.standin.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Worktable preferences, anchors and lore across relog and respawn, with the mixins applied. */
class PreferencesTest {
    static final String KEY = "brabezo:worktable_preferences";

    @BeforeAll static void boot() throws Exception {
        Host.boot(List.of());
        Host.exec("set 2 64 2 brabezo:carpenter_worktable");
    }

    /**
     * Builds the stored layout: a "shapes" compound keyed by station name, and an int "batch".
     */
    static CompoundTag prefs(int batch, String carpenter) {
        CompoundTag shapes = new CompoundTag(), tag = new CompoundTag();
        shapes.m_128359_("carpenter", carpenter);
        tag.m_128365_("shapes", shapes);
        tag.m_128405_("batch", batch);
        return tag;
    }

    /** Empties the inventory, then gives the item into the held slot 0. */
    static void hold(String item) {
        Host.player.m_150109_().m_6211_();
        Host.exec("give " + item);
        Host.exec("select 0");
    }

    /**
     * Holds the given number of oak planks and returns only the first reply line of the worktable
     * use.
     */
    static String craft(int planks) {
        hold("minecraft:oak_planks " + planks);
        return Host.exec("use 2 64 2").get(0);
    }

    @Test void shapeAndBatchApplyAgainAfterRelog() {
        Host.exec("/workshop shape raised_tile");
        Host.exec("/workshop batch 16");
        Host.exec("relog");
        // Batch 16 with 20 planks gives 16 pieces, so the restored batch, not the stack, is the
        // limit.
        assertEquals("Crafted 16 × block.brabezo.honey_oak_raised_tile", craft(20));
    }

    @Test void unofferedShapeFallsBackButStaysSavedUntilAnotherIsChosen() {
        Host.player.getPersistentData().m_128365_(KEY, prefs(2, "gone:arch"));
        Host.exec("relog");
        // "gone:arch" is not offered at the carpenter, so crafting falls back to the first shape
        // while still using the stored batch 2.
        assertEquals("Crafted 2 × block.brabezo.honey_oak_" + Catalog.SHAPES[0], craft(2));
        Host.exec("/workshop batch 3");
        // Changing only the batch saves again, and the unknown shape string survives that save.
        assertTrue(Host.exec("save").get(0).contains("shapes:{carpenter:\"gone:arch\"}"));
        // Slot 8 is empty, so this use selects the next shape after the fallback, SHAPES[1]. That
        // replaces the stored "gone:arch".
        Host.exec("select 8");
        Host.exec("use 2 64 2");
        assertEquals(Catalog.SHAPES[1], WorkshopPreferences.read(Host.player).shapes().get("carpenter"));
    }

    @Test void saveKeepsStoredShapesOnlyForRegisteredStationsAndShortNames() {
        // The carpenter shape is 201 characters long and "potter" names no registered station, so
        // both are dropped on the next save. The mason entry is kept although its shape is
        // unknown.
        CompoundTag stored = prefs(2, "x".repeat(201));
        stored.m_128469_("shapes").m_128359_("mason", "gone:arch");
        stored.m_128469_("shapes").m_128359_("potter", "chair");
        Host.player.getPersistentData().m_128365_(KEY, stored);
        Host.exec("relog");
        Host.exec("/workshop batch 2");
        assertEquals(java.util.Map.of("mason", "gone:arch"), WorkshopPreferences.read(Host.player).shapes());
    }

    @Test void outOfRangeBatchDecodesToNothing() {
        // A batch of 100 is out of range, so the whole record decodes to null. Crafting then uses
        // batch 1 and the first shape.
        Host.player.getPersistentData().m_128365_(KEY, prefs(100, "raised_tile"));
        Host.exec("relog");
        assertNull(WorkshopPreferences.read(Host.player));
        assertEquals("Crafted 1 × block.brabezo.honey_oak_" + Catalog.SHAPES[0], craft(2));
    }

    @Test void respawnCopiesPreferences() {
        Host.exec("/workshop batch 12");
        ServerPlayer old = Host.player;
        Host.exec("respawn");
        assertNotSame(old, Host.player);
        assertTrue(Host.exec("save").get(0).contains("batch:12"));
        assertEquals(12, WorkshopPreferences.read(Host.player).batch());
    }

    @Test void legacyKeyIsWrittenAndImportedOnlyWithoutCurrentKey() {
        Host.exec("/workshop batch 5");
        // Saving also writes the same preferences under the legacy key "brabezo_preferences".
        assertTrue(Host.exec("save").get(0).contains("brabezo_preferences:{batch:5"));
        CompoundTag legacyOnly = new CompoundTag();
        legacyOnly.m_128365_("brabezo_preferences", prefs(8, "chair"));
        ServerPlayer imported = new ServerPlayer(Host.server, Host.level);
        imported.load(legacyOnly);
        // A tag holding only the legacy key is imported, giving carpenter "chair" and batch 8.
        assertEquals(new WorkshopPreferences.Settings(java.util.Map.of("carpenter", "chair"), 8), WorkshopPreferences.read(imported));
        CompoundTag invalid = new CompoundTag();
        // A legacy batch of 0 is invalid, so nothing is imported.
        invalid.m_128365_("brabezo_preferences", prefs(0, "chair"));
        ServerPlayer rejected = new ServerPlayer(Host.server, Host.level);
        rejected.load(invalid);
        assertNull(WorkshopPreferences.read(rejected));
        // When ForgeData holds the current key alongside the legacy one, the current key wins:
        // batch 4, not 8.
        CompoundTag both = legacyOnly.copy(), forge = new CompoundTag();
        forge.m_128365_(KEY, prefs(4, "bench"));
        both.m_128365_("ForgeData", forge);
        ServerPlayer current = new ServerPlayer(Host.server, Host.level);
        current.load(both);
        assertEquals(4, WorkshopPreferences.read(current).batch());
    }

    @Test void surveyorAnchorResetsOnRelog() {
        hold("brabezo:surveyors_rod");
        Host.exec("use 1 63 1");
        // The anchor is 1 63 1 and the target is 3 63 4, giving 3 blocks on X (1..3) and 4 on Z
        // (1..4).
        assertTrue(Host.exec("use 3 63 4").get(0).startsWith("Bounds including both blocks: 3 X × 1 Y × 4 Z"));
        Host.exec("relog");
        // Relogging clears the anchor, so the next use sets a new anchor instead of measuring.
        assertTrue(Host.exec("use 3 63 4").get(0).startsWith("Survey anchor: 3, 63, 4."));
    }

    @Test void ownLoreReplacesDefaultLore() {
        hold("brabezo:design_pencil");
        // The tooltip is the name line followed by the hint. The pencil's own lore replaces the
        // default lore rather than adding to it.
        assertEquals(List.of("item.brabezo.design_pencil", WorkshopTools.PENCIL_HINT), Host.exec("tooltip"));
        Host.exec("set 5 64 5 brabezo:walnut_chair");
        Host.exec("use 5 64 5");
        assertEquals(List.of("item.brabezo.design_pencil", WorkshopTools.PENCIL_HINT, "Remembered: block.brabezo.walnut_chair"), Host.exec("tooltip"));
    }
}
