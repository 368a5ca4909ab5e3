/*
 * Covers sneak rotation and the three tools (mallet, surveyor's rod, design pencil), with the
 * workroom add-on loaded. Before each test the chair at 3 64 0 and the carpenter worktable at 2 64
 * 2 are set fresh, and the player's entries in BrabeZo.SELECTIONS and WorkshopTools.ANCHORS are
 * removed, so no remembered design or anchor carries from one test to the next.
 */
package dev.brabezo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.standin.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Sneak rotation and the three tools used at the console. */
class ToolsTest {
    @BeforeAll static void boot() throws Exception { Host.boot(List.of(Path.of("src/test/resources/testdata/workroom"))); }

    @BeforeEach void reset() {
        Host.player.m_150109_().m_6211_();
        Host.exec("mode survival");
        Host.exec("sneak off");
        Host.exec("set 3 64 0 brabezo:walnut_chair");
        Host.exec("set 2 64 2 brabezo:carpenter_worktable");
        BrabeZo.SELECTIONS.remove(Host.player);
        WorkshopTools.ANCHORS.remove(Host.player);
    }

    static String use(String pos) { return Host.exec("use " + pos).get(0); }
    /**
     * Drops everything from " scheduled" on, so that pending ticks do not affect the state
     * comparisons.
     */
    static String show(String pos) { return Host.exec("show " + pos).get(0).replaceAll(" scheduled.*", ""); }

    @Test void sneakEmptyHandRotatesWorkshopPiecesClockwise() {
        Host.exec("sneak on");
        // One sneak-use with an empty hand turns the chair from north to east.
        assertEquals("-> SUCCESS", use("3 64 0"));
        assertEquals("brabezo:walnut_chair[facing=east,waterlogged=false] light 0", show("3 64 0"));
        Host.exec("give minecraft:paper");
        // Holding paper, or using a block that is not a workshop piece, passes and leaves the
        // chair at east.
        assertEquals(List.of("-> PASS"), Host.exec("use 3 64 0"));
        Host.player.m_150109_().m_6211_();
        assertEquals(List.of("-> PASS"), Host.exec("use 0 63 0"));
        assertEquals("brabezo:walnut_chair[facing=east,waterlogged=false] light 0", show("3 64 0"));
    }

    @Test void malletRotatesBothWaysKeepingWaterAndContents() {
        // A waterlogged cabinet is placed and its storage is filled with 5 paper in slot 0 before
        // turning, so the checks show that the mallet keeps both the water and the contents.
        Host.exec("set 4 64 0 workroom:cabinet waterlogged=true");
        ((WorkshopStorageEntity) Host.level.m_7702_(new BlockPos(4, 64, 0))).m_6836_(0, new ItemStack(Items.f_42516_, 5));
        Host.exec("give brabezo:architect_mallet");
        assertEquals(List.of("-> SUCCESS"), Host.exec("use 4 64 0"));
        assertEquals("workroom:cabinet[facing=east,waterlogged=true] light 0 fluid water source", show("4 64 0"));
        assertEquals("block entity {Items:[{Count:5b,Slot:0b,id:\"minecraft:paper\"}],id:\"brabezo:furniture_storage\"}", Host.exec("show 4 64 0").get(1));
        Host.exec("sneak on");
        // With sneak on, the mallet turns the other way, from east back to north.
        Host.exec("use 4 64 0");
        assertEquals("workroom:cabinet[facing=north,waterlogged=true]", show("4 64 0").split(" ")[0]);
    }

    @Test void malletRefusesOtherBlocksAndSaysWhenNothingTurns() {
        Host.exec("give brabezo:architect_mallet");
        assertEquals("The mallet rotates Grand Workshop pieces only.", use("0 63 0"));
        Host.exec("set 5 64 0 brabezo:walnut_slab");
        // A slab is a workshop piece but has no facing to turn.
        assertEquals("This piece has no alternate rotation.", use("5 64 0"));
    }

    @Test void rodAnchorsMeasuresAndSneakMovesTheAnchor() {
        Host.exec("give brabezo:surveyors_rod");
        assertEquals("Survey anchor: 0, 63, 0. Use another block to measure; sneak-use moves the anchor.", use("0 63 0"));
        // The anchor is 0 63 0 and the target 4 66 5: the box is 5×4×6 = 120 and the centre
        // distance is √(16+9+25) ≈ 7.07. The floor is 5×6 = 30. The walls are (30 − 3×4) × 4
        // layers = 72. The shell is 120 minus the 3×2×4 interior, which gives 96.
        assertEquals(survey("5 X × 4 Y × 6 Z; 120 blocks in box. Center distance: 7.07 blocks. Offset: 4, 3, 5.", "30 blocks (0 stacks of 64 + 30); exterior walls 72 blocks (1 stacks of 64 + 8); closed shell 96 blocks (1 stacks of 64 + 32)"), use("4 66 5"));
        Host.exec("sneak on");
        // Only the first 24 characters are compared, covering the moved anchor but not the rest of
        // the reply.
        assertEquals("Survey anchor: 1, 63, 1.", use("1 63 1").substring(0, 24));
        Host.exec("sneak off");
        // From 1 63 1 to -2 63 -1 the box is 4×1×3 = 12 and the distance is √(9+4) ≈ 3.61. The
        // single layer's ring is 12 − 2×1 = 10, and the shell is the whole 12.
        assertEquals(survey("4 X × 1 Y × 3 Z; 12 blocks in box. Center distance: 3.61 blocks. Offset: -3, 0, -2.", "12 blocks (0 stacks of 64 + 12); exterior walls 10 blocks (0 stacks of 64 + 10); closed shell 12 blocks (0 stacks of 64 + 12)"), use("-2 63 -1"));
    }

    static String survey(String box, String floor) {
        return "Bounds including both blocks: " + box + " Full-block estimates (one block thick, no openings): floor or roof " + floor + ". Existing blocks are not subtracted.";
    }

    @Test void pencilSamplesADesignAndRestoresIt() {
        Host.exec("give brabezo:design_pencil");
        assertEquals("Remembered and selected Chair at compatible worktables. This material uses block.minecraft.dark_oak_planks.", use("3 64 0"));
        // Sampling stores the same index, 14, for each of the five stations.
        assertEquals(Map.of("carpenter", 14, "mason", 14, "ceramicist", 14, "metalsmith", 14, "glazier", 14), BrabeZo.SELECTIONS.get(Host.player));
        assertEquals("slot 0 (held): 1 brabezo:design_pencil | " + WorkshopTools.PENCIL_HINT + " | Remembered: block.brabezo.walnut_chair", Host.exec("inv").get(0));
        // Changing the carpenter entry and then using the pencil on that worktable must put back
        // 14.
        BrabeZo.SELECTIONS.get(Host.player).put("carpenter", 3);
        assertEquals("Restored Chair. Use this worktable's normal material to craft; the pencil does not supply items.", use("2 64 2"));
        assertEquals(14, BrabeZo.SELECTIONS.get(Host.player).get("carpenter"));
    }

    @Test void pencilSaysWhyNot() {
        Host.exec("give brabezo:design_pencil");
        // Nothing has been sampled yet, so the pencil has no design to restore.
        assertEquals("This pencil has no available design. Sample a Workshop building piece first; its add-on must be installed.", use("2 64 2"));
        assertEquals("Sample a Workshop building piece, or use the remembered design on a compatible worktable.", use("0 63 0"));
        Host.exec("set 4 64 0 workroom:cabinet");
        // The cabinet from the add-on can be sampled, and its material text names the chest extra.
        assertEquals("Remembered and selected Cabinet at compatible worktables. This material uses block.minecraft.dark_oak_planks + a chest.", use("4 64 0"));
        Host.exec("set 2 64 3 brabezo:mason_worktable");
        // The mason worktable cannot make the remembered cabinet.
        assertEquals("This worktable cannot make the remembered shape. Try a compatible worktable.", use("2 64 3"));
    }

    @Test void spectatorsAndAdventurersChangeNothing() {
        // Two modes, four hand contents, two sneak states and two positions make 32 uses, and each
        // must pass.
        for (String mode : List.of("spectator", "adventure")) for (String held : List.of("", "architect_mallet", "surveyors_rod", "design_pencil")) {
            Host.player.m_150109_().m_6211_();
            if (!held.isEmpty()) Host.exec("give brabezo:" + held);
            Host.exec("mode " + mode);
            for (String sneak : List.of("off", "on")) {
                Host.exec("sneak " + sneak);
                for (String pos : List.of("3 64 0", "2 64 2")) assertEquals("-> PASS", use(pos), mode + held);
            }
        }
        // After all the uses, the chair still faces north and no selection or anchor was recorded.
        assertEquals("brabezo:walnut_chair[facing=north,waterlogged=false] light 0", show("3 64 0"));
        assertEquals(null, BrabeZo.SELECTIONS.get(Host.player));
        assertEquals(null, WorkshopTools.ANCHORS.get(Host.player));
    }
}
