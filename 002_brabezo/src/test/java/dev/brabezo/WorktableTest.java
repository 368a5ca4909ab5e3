/*
 * Exercises worktable use, with the workroom add-on loaded: shape selection, batch limits from the
 * material, the extras and the output space, creative crafting, refused material, the catalog, and
 * items that pass. boot places the four stations in STATIONS order at x 0 to 3, y 64, z 2, and use
 * finds a station's block from its index. reset clears the inventory, survival mode, sneaking and
 * the selection before each test.
 */
package dev.brabezo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraftforge.standin.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Worktable use: shape selection, crafting limits, catalog, passing items. */
class WorktableTest {
    static final List<String> STATIONS = List.of("carpenter", "mason", "ceramicist", "metalsmith");
    static final String AIR = "0 minecraft:air";

    @BeforeAll static void boot() throws Exception {
        Host.boot(List.of(Path.of("src/test/resources/testdata/workroom")));
        for (String station : STATIONS) Host.exec("set " + STATIONS.indexOf(station) + " 64 2 brabezo:" + station + "_worktable");
    }

    @BeforeEach void reset() {
        clear();
        Host.exec("mode survival");
        Host.exec("sneak off");
        BrabeZo.SELECTIONS.remove(Host.player);
    }

    static void clear() { Host.player.m_150109_().m_6211_(); }
    static List<String> use(String station) { return Host.exec("use " + STATIONS.indexOf(station) + " 64 2"); }
    static String count(int slot) { return Host.player.m_150109_().m_8020_(slot).toString(); }

    /** The first stack lands in the held slot 0; returns the message and slots 0-3. */
    static List<String> craft(String station, String shape, String... stacks) {
        Host.exec("/workshop shape " + shape);
        for (String stack : stacks) Host.exec("give minecraft:" + stack);
        // Replies with the message and slots 0 to 3, so each test sees which stacks were used up
        // and where the output went.
        return List.of(use(station).get(0), count(0), count(1), count(2), count(3));
    }

    @Test void emptyHandSelectsNextAndSneakPreviousWrapping() {
        String hint = " | Use material to craft; /workshop guide";
        // The mason's first empty-hand use selects Floor tile. Sneak-use goes backwards, to Block
        // and then round to Wall.
        assertEquals(List.of("[action bar] Selected: Floor tile" + hint, "-> SUCCESS"), use("mason"));
        Host.exec("sneak on");
        assertEquals("[action bar] Selected: Block" + hint, use("mason").get(0));
        assertEquals("[action bar] Selected: Wall" + hint, use("mason").get(0));
    }

    @Test void craftsTheBatchBoundedByTheHeldStack() {
        Host.exec("/workshop batch 16");
        // Batch 16 but only 10 planks gives 10 pieces. The planks are used up, and the output goes
        // to slot 1.
        assertEquals(List.of("Crafted 10 × block.brabezo.honey_oak_block. Batch 10/16; limited by block.minecraft.oak_planks (unmodified: 10, need 16)",
            AIR, "10 brabezo:honey_oak_block", AIR, AIR), craft("carpenter", "block", "oak_planks 10"));
    }

    @Test void craftIsBoundedByOutputSpaceAndRefusedWithoutIt() {
        Host.exec("/workshop batch 16");
        // The planks take slot 0, 2176 paper fills 34 slots and the 60 blocks take the last of the
        // 36. The only room left is 4 more on the block stack, so 4 are crafted and 60 planks
        // remain. A second use finds no room at all.
        for (String stack : List.of("minecraft:oak_planks 64", "minecraft:paper 2176", "brabezo:honey_oak_block 60")) Host.exec("give " + stack);
        assertEquals("Crafted 4 × block.brabezo.honey_oak_block. Batch 4/16; limited by output space (room for 4, need 16)", craft("carpenter", "block").get(0));
        assertEquals("Cannot craft: output space (room for 0, need 1)", use("carpenter").get(0));
        assertEquals("60 minecraft:oak_planks", count(0));
    }

    @Test void extraIngredientsBoundTheBatchAndAreUsedUp() {
        Host.exec("/workshop batch 8");
        // Each lamp needs one copper, one glowstone and one redstone. The 2 glowstone set the
        // batch at 2, leaving 6 copper and 3 redstone, and the lamps go to the first free slot, 3.
        // Both short extras are named.
        assertEquals(List.of("Crafted 2 × block.workroom.lamp. Batch 2/8; limited by item.minecraft.glowstone_dust (unmodified: 2, need 8); item.minecraft.redstone (unmodified: 5, need 8)",
            "6 minecraft:copper_ingot", AIR, "3 minecraft:redstone", "2 workroom:lamp"), craft("metalsmith", "workroom:lamp", "copper_ingot 8", "glowstone_dust 2", "redstone 5"));
        clear();
        // The 2 chests limit the cabinet batch to 2, and 6 of the 8 planks remain.
        assertEquals(List.of("Crafted 2 × block.workroom.cabinet. Batch 2/8; limited by block.minecraft.chest (unmodified: 2, need 8)",
            "6 minecraft:dark_oak_planks", AIR, "2 workroom:cabinet", AIR), craft("carpenter", "workroom:cabinet", "dark_oak_planks 8", "chest 2"));
        clear();
        // The 2 furnaces limit the hearth batch to 2, and 6 of the 8 bricks remain.
        assertEquals(List.of("Crafted 2 × block.workroom.hearth. Batch 2/8; limited by block.minecraft.furnace (unmodified: 2, need 8)",
            "6 minecraft:bricks", AIR, "2 workroom:hearth", AIR), craft("ceramicist", "workroom:hearth", "bricks 8", "furnace 2"));
    }

    @Test void creativeCraftsWithoutPaying() {
        Host.exec("mode creative");
        Host.exec("/workshop batch 4");
        // In creative 4 lamps are made from a single copper ingot with no extras, and the ingot
        // stays.
        assertEquals(List.of("Crafted 4 × block.workroom.lamp", "1 minecraft:copper_ingot", "4 workroom:lamp", AIR, AIR), craft("metalsmith", "workroom:lamp", "copper_ingot 1"));
    }

    @Test void wrongOrCustomizedMaterialIsRefused() {
        Host.exec("give minecraft:stone 3");
        // Stone is not carpenter material, so the use only reports the selection and its required
        // materials.
        assertEquals("[action bar] Selected Block. Requires: oak planks, dark oak planks, birch planks, acacia planks", use("carpenter").get(0));
        // A renamed stack is refused even at the mason, and the 3 stone stay.
        Host.player.m_150109_().m_8020_(0).m_41714_(Component.m_237113_("Named"));
        assertEquals("Use an unmodified base material. Worktables preserve customized items.", use("mason").get(0));
        assertEquals("3 minecraft:stone", count(0));
    }

    @Test void paperOpensTheCatalogAndBucketsPass() {
        Host.exec("give minecraft:paper");
        // The menu is the second reply line; paper opens the catalog.
        assertEquals("Menu \"Ceramicist Catalog\" (90 slots)", use("ceramicist").get(1));
        Host.exec("close");
        // Both an empty bucket and a water bucket are passed on without the worktable acting.
        for (String bucket : List.of("bucket", "water_bucket")) {
            clear();
            Host.exec("give minecraft:" + bucket);
            assertEquals(List.of("-> PASS"), use("mason"));
        }
    }
}
