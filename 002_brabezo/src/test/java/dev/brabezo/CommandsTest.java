/*
 * Boots the host with the catalog_pages add-on, checks the /workshop guide, batch, recycle,
 * inspect, collections, shape and browse branches, then drives the catalog menu by clicks. The
 * tests share BrabeZo.SELECTIONS and WorkshopCrafting.BATCHES, which reset() clears for the player
 * along with the inventory, so each test starts with no selection and no stored batch. shown()
 * turns a console listing into a slot-to-text map for the menu checks.
 */
package dev.brabezo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.network.chat.ClickEvent;
import net.minecraftforge.standin.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The /workshop branches and the catalog menu at the console; catalog_pages makes 46 shapes, two pages. */
class CommandsTest {
    @BeforeAll static void boot() throws Exception { Host.boot(List.of(Path.of("src/test/resources/testdata/catalog_pages"))); }
    @BeforeEach void reset() {
        Host.exec("close", "mode survival", "select 0");
        BrabeZo.SELECTIONS.remove(Host.player);
        WorkshopCrafting.BATCHES.remove(Host.player);
        Host.player.m_150109_().m_6211_();
    }

    static String first(String line) { return Host.exec(line).get(0); }

    @Test void guideLinksTopicsInMapOrderAndCompletesTheirNames() {
        assertEquals(String.join(" | ", WorkshopGuide.TOPICS.keySet()), Host.exec("/workshop guide").get(3));
        List<String> links = new ArrayList<>(List.of("/workshop browse", "/workshop collections"));
        WorkshopGuide.TOPICS.keySet().forEach(topic -> links.add("/workshop guide " + topic));
        // The overview's run-command links go browse, collections, then one per topic in the same
        // key order.
        assertEquals(links, WorkshopGuide.overview().getSiblings().stream().map(c -> c.getStyle().getClickEvent())
                .filter(e -> e != null && e.getAction() == ClickEvent.Action.RUN_COMMAND).map(ClickEvent::getValue).toList());
        assertEquals("catalog climbworks conservatory crafting", first("complete /workshop guide c"));
        // An empty prefix completes every topic name, 13 entries.
        assertEquals(13, first("complete /workshop guide ").split(" ").length);
    }

    @Test void batchIsRangeCheckedAndReachesTheNextCraft() {
        assertTrue(first("/workshop batch 4").startsWith("Worktable batch: 4 "));
        // The argument is bounded 1..64; 0 and 65 are rejected, and the earlier 4 stays stored.
        assertEquals("Integer must not be less than 1, found 0", first("/workshop batch 0"));
        assertEquals("Integer must not be more than 64, found 65", first("/workshop batch 65"));
        assertEquals(4, WorkshopCrafting.BATCHES.get(Host.player));
        Host.exec("set 3 64 0 brabezo:carpenter_worktable", "/workshop shape roof", "give minecraft:dark_oak_planks 10");
        // One batch of 4 roofs uses 4 of the 10 planks at one base material each, leaving 6.
        assertEquals("Crafted 4 × block.brabezo.walnut_roof", first("use 3 64 0"));
        assertEquals(6, Host.player.m_21205_().m_41613_());
    }

    @Test void recycleIsBoundedByHeldStackBatchAndSpaceAndExplainsRefusals() {
        Host.exec("/workshop batch 4", "give brabezo:walnut_chair 6");
        // With batch 4 and 6 chairs held, 4 are reclaimed; at batch 64 only the 2 left in the
        // stack remain.
        assertEquals("Reclaimed 4 × block.minecraft.dark_oak_planks", first("/workshop recycle"));
        Host.exec("/workshop batch 64");
        assertTrue(first("/workshop recycle").startsWith("Reclaimed 2 "));
        // The earlier recycles left 6 planks, so 55 more make 61, and 2176 stone is 34 full
        // stacks; with the chairs and planks that fills 36 slots. Only 64 - 61 = 3 planks fit,
        // hence 3, and then none.
        Host.exec("give brabezo:walnut_chair 10", "give minecraft:dark_oak_planks 55", "give minecraft:stone 2176");
        assertTrue(first("/workshop recycle").startsWith("Reclaimed 3 "));
        assertEquals("Make space before recycling.", first("/workshop recycle"));
        // Renaming the held chairs makes them a customized piece, which recycle refuses.
        Host.exec("name Heirloom");
        assertTrue(first("/workshop recycle").startsWith("Customized pieces cannot be recycled"));
        Host.exec("select 1");
        assertTrue(first("/workshop recycle").startsWith("Hold a Grand Workshop building piece to reclaim"));
    }

    @Test void inspectShowsWorktableShapeCostAndReturn() {
        assertTrue(first("/workshop inspect").startsWith("Hold a Workshop building piece in your main hand"));
        Host.exec("give brabezo:marble_stairs");
        assertEquals(List.of("WORKSHOP PIECE: block.brabezo.marble_stairs", "Worktable: Mason. Shape: Stairs", "Cost per piece: 1 × block.minecraft.quartz_block",
                "Recycle return: 1 × block.minecraft.quartz_block per piece; extra ingredients are not returned.", "Select: /workshop shape stairs"), Host.exec("/workshop inspect"));
        // Recycling the stairs frees the hand for the lamp, whose cost line adds its extra
        // ingredient.
        Host.exec("/workshop recycle", "give catalog_pages:lamp");
        assertEquals("Cost per piece: 1 × item.minecraft.gold_ingot + 1 × Glowstone Dust", Host.exec("/workshop inspect").get(2));
    }

    @Test void collectionsCountsBlocksAndNamesAddOns() {
        assertEquals("Grand Workshop: 396 blocks. Add-ons: catalog_pages. /workshop shape supports tab completion.", first("/workshop collections"));
    }

    @Test void shapeSelectsAtEveryWorktableOfferingIt() {
        assertEquals("Compatible worktables selected: Roof ridge", first("/workshop shape roof_ridge"));
        Map<String, Integer> selected = BrabeZo.SELECTIONS.get(Host.player);
        // selected is the live map from the first command; the lamp, offered only at the
        // metalsmith, changes that entry to 23 and leaves the others at roof_ridge's 9.
        Host.exec("/workshop shape catalog_pages:lamp");
        assertEquals(Map.of("carpenter", 9, "mason", 9, "ceramicist", 9, "metalsmith", 23, "glazier", 9), selected);
        // Shape names match exactly, so the capitalised Roof is unknown.
        assertEquals("Unknown shape; use the suggested names.", first("/workshop shape Roof"));
        assertEquals("roof roof_ridge", first("complete /workshop shape roof"));
    }

    /** The menu slots a console line printed. */
    static Map<Integer, String> shown(String line) {
        Map<Integer, String> slots = new TreeMap<>();
        for (String l : Host.exec(line)) if (l.matches("  \\d+: .*")) slots.put(Integer.parseInt(l.strip().split(":")[0]), l.substring(l.indexOf(": ") + 2));
        return slots;
    }

    @Test void browsePagesThroughShapesWithLoreAndControls() {
        Map<Integer, String> page = shown("/workshop browse");
        assertEquals("Grand Workshop Catalog", Host.player.menuTitle.getString());
        assertTrue(page.get(8).endsWith("\"Roof\" | Click to select at compatible worktables | Materials: Honey oak, Walnut, Ivory birch, Red cedar |   Limestone, Sandstone,"
                + " Slate, Marble |   Fired brick, Terracotta, Cobalt ceramic, Jade ceramic |   Copper, Iron, Brass, Frosted glass | Worktables: Carpenter, Mason,"
                + " Ceramicist, Metalsmith, Glazier | Cost: 1 base material | roof"));
        assertTrue(page.get(23).endsWith("Worktables: Metalsmith | Cost: 1 base material + 1 glowstone dust | catalog_pages:lamp"));
        // These are positions 44 to 48 of the sorted keys: shapes fill slots 0 to 44, 45 per page,
        // followed by page info at 47, batch at 49, next at 51 and close at 53, with no previous
        // button on page 1.
        assertEquals(List.of(44, 47, 49, 51, 53), List.copyOf(page.keySet()).subList(44, 49));
        assertTrue(page.get(47).startsWith("1 minecraft:book \"Page 1 / 2\" | 46 matching shapes"));
        page = shown("click 51");
        // 46 shapes on 45-slot pages leave one shape on page 2, at slot 0; slot 45 now goes back a
        // page, and 51 is gone.
        assertEquals(List.of(0, 45, 47, 49, 53), List.copyOf(page.keySet()));
        assertTrue(page.get(0).endsWith("catalog_pages:p21") && page.get(47).contains("Page 2 / 2"));
        // Clicking the empty slot 51 on the last page stays on page 2.
        assertTrue(shown("click 51").get(47).contains("Page 2 / 2"));
        assertTrue(shown("click 45").get(47).contains("Page 1 / 2"));
        assertFalse(shown("click 45").containsKey(45));
        assertEquals(List.of("Menu closed"), Host.exec("click 53"));
        assertNull(Host.player.containerMenu);
    }

    @Test void searchKeepsShapesMatchingEveryWordAndClearShowsAllOnPageOne() {
        // ROOF matches regardless of case, the double space does no harm, and every word must
        // match, leaving 2 shapes plus the clear button at 50.
        Map<Integer, String> found = shown("/workshop browse ROOF  walnut");
        assertEquals(List.of(0, 1, 47, 49, 50, 53), List.copyOf(found.keySet()));
        assertTrue(found.get(1).contains("| Materials: Walnut | Worktables: Carpenter |"));
        assertTrue(shown("/workshop browse extras brass").get(0).startsWith("1 catalog_pages:lamp"));
        assertTrue(shown("/workshop browse walnut").get(47).contains("\"Page 1 / 1\" | 45 matching shapes"));
        found = shown("/workshop browse walnut nowhere");
        // No match shows a barrier at slot 22 and 0 shapes.
        assertEquals(List.of(22, 47, 49, 50, 53), List.copyOf(found.keySet()));
        assertTrue(found.get(22).startsWith("1 minecraft:barrier \"No matching pieces\"") && found.get(47).contains("0 matching shapes"));
        shown("/workshop browse a");
        assertTrue(shown("click 51").get(47).contains("Page 2 / 2"));
        // Clearing from page 2 returns to page 1 with all 46 shapes and removes the clear button.
        found = shown("click 50");
        assertTrue(found.get(47).contains("\"Page 1 / 2\" | 46 matching shapes") && !found.containsKey(50));
    }

    @Test void clickedShapeIsSelectedAtCompatibleWorktablesOrOnlyAtTheCatalogsOwn() {
        shown("/workshop browse");
        List<String> clicked = Host.exec("click 8");
        assertTrue(clicked.get(0).startsWith("Selected Roof. Close the catalog"));
        assertTrue(clicked.stream().anyMatch(l -> l.startsWith("  8: 1 brabezo:honey_oak_roof \"Selected: Roof\"")));
        // Slot 24's shape is offered only at the carpenter, so only that entry changes, to 23; the
        // others keep Roof's 8.
        Host.exec("click 24");
        Map<String, Integer> selected = BrabeZo.SELECTIONS.get(Host.player);
        assertEquals(Map.of("carpenter", 23, "mason", 8, "ceramicist", 8, "metalsmith", 8, "glazier", 8), selected);
        // Using a mason worktable while holding paper opens that worktable's own catalog, and
        // clicking there changes the mason entry only.
        Host.exec("set 4 64 0 brabezo:mason_worktable", "give minecraft:paper", "use 4 64 0");
        assertEquals("Mason Catalog", Host.player.menuTitle.getString());
        Host.exec("click 3");
        assertEquals(Map.of("carpenter", 23, "mason", 3, "ceramicist", 8, "metalsmith", 8, "glazier", 8), selected);
    }

    @Test void batchButtonStepsBothWaysAndWraps() {
        shown("/workshop browse");
        // Left clicks step 1, 4, 8, 16, 32, 64 and wrap back to 1.
        for (int size : new int[] {4, 8, 16, 32, 64, 1}) assertTrue(shown("click 49").get(49).contains("Batch size: " + size + "\""));
        for (int size : new int[] {64, 32}) assertTrue(shown("click 49 right").get(49).contains("Batch size: " + size + "\""));
        Host.exec("/workshop batch 10");
        // A right click from 10, which is not on the ladder, goes down to 8, and the menu stores
        // it in BATCHES.
        assertTrue(shown("click 49 right").get(49).contains("Batch size: 8\""));
        assertEquals(8, WorkshopCrafting.BATCHES.get(Host.player));
    }

    @Test void nothingMovesInOrOutAndSpectatorClicksChangeNothing() {
        Host.exec("give minecraft:stone 5");
        shown("/workshop browse");
        // Clicking a player slot (81) or a shape (0) moves nothing: the shape and the 5 stone
        // stay, and nothing is carried.
        for (String click : List.of("click 81", "click 0")) {
            Map<Integer, String> after = shown(click);
            assertTrue(after.get(0).startsWith("1 brabezo:honey_oak_block") && after.get(81).equals("5 minecraft:stone"));
        }
        assertTrue(Host.player.containerMenu.getCarried().m_41619_());
        Host.exec("mode spectator");
        // In spectator mode the batch stays 1, clicking the Roof slot selects nothing, and the
        // menu closes on the next tick.
        assertTrue(shown("click 49").get(49).contains("Batch size: 1\""));
        assertTrue(Host.exec("click 8").get(0).startsWith("Menu "));
        assertFalse(BrabeZo.SELECTIONS.get(Host.player).containsValue(8));
        assertEquals("Menu closed: no longer valid", Host.exec("tick").get(0));
    }
}
