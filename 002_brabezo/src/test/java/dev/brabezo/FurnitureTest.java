/*
 * Drives each furniture kind of the cottage add-on through console lines sent to the host and
 * checks block states, light, menus, riders and dropped items. boot loads the add-on once, so
 * every test shares one level, and each test works at its own coordinates so pieces placed by one
 * test never sit where another builds. reset runs before each test and returns the player to a
 * fixed state, so a test's results do not depend on which tests ran first. The helpers x and at
 * are the only ways the tests talk to the host.
 */
package dev.brabezo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraftforge.standin.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each furniture kind of the cottage test add-on, used at the booted host's console. */
class FurnitureTest {
    @BeforeAll static void boot() throws Exception { Host.boot(List.of(Path.of("src/test/resources/testdata/cottage"))); }
    /**
     * The player is dismounted before the teleport so a seat left by an earlier test cannot carry
     * them. The last tp argument is kept the same each time so that placed pieces face a known
     * way: the placement test changes it from 0 to 90 and the stool turns from north to east.
     */
    @BeforeEach void reset() { Host.player.stopRiding(); Host.player.m_150109_().m_6211_(); x("close", "sneak off", "mode survival", "select 0", "tp 0.5 64 0.5 0"); }
    /**
     * Joins every output line with newlines so that one assertion can use contains, startsWith or
     * endsWith across the whole reply.
     */
    static String x(String... lines) { return String.join("\n", Host.exec(lines)); }
    /**
     * Returns the BlockState that Host.level holds at the given coordinates.
     */
    static BlockState at(int x, int y, int z) { return Host.level.m_8055_(new BlockPos(x, y, z)); }

    @Test void discoversTheAddOnWithItsTitle() {
        // The count is 7 higher than the 373 seen without add-ons, which matches the "(7)" the
        // cottage tab reports.
        assertTrue(x("/workshop collections").startsWith("Grand Workshop: 380 blocks. Add-ons: cottage."));
        assertEquals("Cottage Set", WorkshopCollections.title("cottage"));
    }

    @Test void loadsEachKindWithLoreConversionAndTab() {
        // Each entry is the output's simple class name followed by four digits: glowstone, chests,
        // redstone and furnaces joined without separators. For example, SignalLampBlock 1010 means
        // one glowstone and one redstone, which matches the lamp tooltip. Only conversions whose
        // shape starts with "cottage:" are kept, in stream order.
        assertEquals("ArchitecturalBlock 0000, ArchitecturalBlock 1000, SignalLampBlock 1010, DisplayFurnitureBlock 0100, StorageFurnitureBlock 0100, PassageGateBlock 0000, HearthFurnaceBlock 0001",
            WorkshopContent.CONVERSIONS.stream().filter(c -> c.shape().startsWith("cottage:"))
                .map(c -> c.output().getClass().getSimpleName() + " " + c.glowstone() + c.chests() + c.redstone() + c.furnaces()).collect(Collectors.joining(", ")));
        assertTrue(x("give cottage:lamp", "tooltip").endsWith("metalsmith worktable. /workshop shape cottage:lamp | +1 glowstone dust | +1 redstone dust; lights while powered"));
        assertEquals(12, WorkshopContent.ADDON_BLOCKS.get("cottage:lantern").m_49966_().getLightEmission());
        assertTrue(x("tabs").contains("cottage:collection \"Cottage Set\" (7): cottage:stool, cottage:lantern,"));
    }

    @Test void placedPieceFacesThePlayerAndTakesWater() {
        // The first stool is placed while the player faces yaw 0. The second is placed after
        // turning to yaw 90 and filling its spot with water, so the two differ in both facing and
        // waterlogging.
        x("give cottage:stool 2", "use 2 63 -3 up", "tp 0.5 64 0.5 90", "set 3 64 -3 water", "use 3 63 -3 up");
        assertEquals("cottage:stool[facing=north,waterlogged=false]", at(2, 64, -3).toString());
        // Counting scheduled ticks before the neighbour change shows that the change beside the
        // waterlogged stool schedules exactly one new tick.
        int ticks = Host.level.scheduledTicks();
        assertTrue(x("set 3 64 -4 stone", "show 3 64 -3").contains("cottage:stool[facing=east,waterlogged=true] light 0 fluid water source"));
        assertEquals(ticks + 1, Host.level.scheduledTicks());
    }

    @Test void seatTakesOneRiderUntilSneakOrChange() {
        // The items go to slots 0 (chair), 1 (bench) and 2 (stick). Selecting slot 3 leaves the
        // hand empty, which the final use needs in order to sit.
        x("give brabezo:walnut_chair", "give brabezo:walnut_bench", "give stick", "use -3 63 3 up", "select 1", "use -3 63 5 up", "select 3", "use -3 64 3");
        Entity seat = Host.player.m_20202_();
        // The seat is centred on the chair block at x -2.5, z 3.5 and sits half a block above its
        // base.
        assertEquals("(-2.50, 64.50, 3.50)", seat.m_20182_().toString());
        x("use -3 64 5");
        // Using a second seat while already riding keeps the same vehicle rather than moving the
        // player.
        assertSame(seat, Host.player.m_20202_());
        x("sneak on", "sneak off");
        assertTrue(seat.m_213877_());
        // Sneaking off removes the seat and puts the player one block north of the chair: z moves
        // from 3.5 to 2.5, at the block's height of 64.
        assertEquals("(-2.50, 64.00, 2.50)", Host.player.m_20182_().toString());
        // A seat entity placed by hand at the bench's seat spot makes the bench already occupied,
        // so the next use cannot mount. The single assertNull further down covers this and the
        // other refusals.
        WorkshopSeat taken = new WorkshopSeat(WorkshopSeat.TYPE, Host.level);
        taken.m_6034_(-2.5, 64.5, 5.5);
        Host.level.m_7967_(taken);
        x("use -3 64 5");
        taken.m_146870_();
        // Refused: item held, asleep, waterlogged, no headroom.
        x("select 2", "use -3 64 5", "select 3");
        Host.player.sleeping = true;
        x("use -3 64 5");
        Host.player.sleeping = false;
        // The first use tries a waterlogged bench. The bench is then reset dry, and stone two
        // blocks above it takes away the headroom before the third use. The stone is broken
        // afterwards so the final mount can succeed.
        x("set -3 64 5 brabezo:walnut_bench waterlogged=true", "use -3 64 5",
            "set -3 64 5 brabezo:walnut_bench", "set -3 66 5 stone", "use -3 64 5", "break -3 66 5");
        assertNull(Host.player.m_20202_());
        x("use -3 64 5");
        seat = Host.player.m_20202_();
        // Breaking the seated block and letting one tick pass must remove the seat and leave the
        // player without a vehicle.
        x("break -3 64 5", "tick");
        assertTrue(seat.m_213877_() && Host.player.m_20202_() == null);
    }

    @Test void tableOpensGridThatReturnsItsContents() {
        // The table is placed from slot 0 and slot 2 is empty, so the table is used with an empty
        // hand.
        x("give brabezo:walnut_table", "give stone 3", "use -3 63 -3 up", "select 2");
        assertTrue(x("use -3 64 -3").contains("Menu \"block.brabezo.walnut_table\" (46 slots)"));
        // The two clicks move the stone into the grid, and closing hands it back. It lands in slot
        // 0 because placing the table emptied that slot.
        assertTrue(x("click 38", "click 5", "close", "inv").endsWith("slot 0: 3 minecraft:stone\noff hand: empty"));
        // Breaking the table while its menu is open closes the menu once a tick runs.
        assertTrue(x("use -3 64 -3", "break -3 64 -3", "tick").contains("Menu closed: no longer valid"));
    }

    @Test void storageKeepsContentsThroughRotationSaveAndBreak() {
        // The chest is opened with the empty slot 3, the clicks move the stone into container slot
        // 4, and the mallet in slot 2 then turns the chest.
        x("give cottage:chest", "give stone 5", "give brabezo:architect_mallet", "use 3 63 3 up", "select 3", "use 3 64 3", "click 55", "click 4", "close", "select 2", "use 3 64 3");
        BlockPos pos = new BlockPos(3, 64, 3);
        // A fresh entity loaded from the saved tag must still hold the stone in slot 4. This shows
        // that both the rotation and the save round trip keep the contents.
        WorkshopStorageEntity loaded = new WorkshopStorageEntity(pos, Host.level.m_8055_(pos));
        loaded.m_142466_(Host.level.m_7702_(pos).saveWithId());
        assertEquals("cottage:chest[facing=east,waterlogged=false] 5 minecraft:stone", at(3, 64, 3) + " " + loaded.m_8020_(4));
        assertTrue(x("break 3 64 3", "entities").contains("item 5 minecraft:stone"));
    }

    @Test void displayHoldsOneItemAtATime() {
        // Two uses with iron held try to insert twice. Only one ingot goes in, so 2 of the 3 stay
        // in the hand.
        x("give cottage:plinth", "give iron_ingot 3", "use -6 63 0 up", "select 1", "use -6 64 0", "use -6 64 0");
        WorkshopDisplayEntity display = (WorkshopDisplayEntity) Host.level.m_7702_(new BlockPos(-6, 64, 0));
        ItemStack one = new ItemStack(Items.STICK);
        assertEquals("2 minecraft:iron_ingot", Host.player.m_21205_().toString());
        assertTrue(display.m_5995_().toString().contains("{Count:1b,Slot:0b,id:\"minecraft:iron_ingot\"}"));
        // While slot 0 holds the ingot, even a different item is refused.
        assertFalse(display.m_7013_(0, one));
        x("select 2", "use -6 64 0");
        // After an empty-hand use takes the ingot back, the display is empty and accepts an item
        // only in slot 0, not slot 1.
        assertTrue(display.m_7983_() && display.m_7013_(0, one) && !display.m_7013_(1, one));
        // In creative the display is filled again while the held stack stays at 3 ingots.
        x("mode creative", "select 1", "use -6 64 0");
        assertEquals("3 minecraft:iron_ingot", Host.player.m_21205_().toString());
        assertFalse(display.m_7983_());
    }

    @Test void gateFollowsClicksAndSignalChanges() {
        BlockPos pos = new BlockPos(6, 64, -6);
        // open, powered, collision box to x, walkable
        Supplier<String> gate = () -> { BlockState s = Host.level.m_8055_(pos);
            return s.m_61143_(BlockStateProperties.f_61446_) + " " + s.m_61143_(BlockStateProperties.f_61448_) + " " + s.getCollisionShape(Host.level, pos).max(0) + " " + s.isPathfindable(Host.level, pos, PathComputationType.LAND); };
        x("give cottage:gate", "use 6 63 -6 up", "select 1");
        // Playing the sound and emitting the game event are checked together from the same reply.
        String opened = x("use 6 64 -6");
        assertTrue(opened.contains("Sound minecraft:block.fence_gate.open") && opened.contains("Game event minecraft:block_open"), opened);
        // Opened by hand, the gate shows a 0.125-wide collision box and can be walked through
        // while unpowered.
        assertEquals("true false 0.125 true", gate.get());
        // The click closes the gate, and powering the neighbour opens it again.
        x("use 6 64 -6", "power 7 64 -6 on");
        assertEquals("true true 0.125 true", gate.get());
        // A click while powered closes it, and a plain stone placed beside it does not change the
        // signal, so it stays shut.
        x("use 6 64 -6", "set 6 64 -7 stone");
        assertEquals("false true 1.0 false", gate.get());
        // Removing power from a gate that is already closed changes nothing audible.
        assertFalse(x("power 7 64 -6 off").contains("Sound"));
        // A rising signal opens the gate again even though a click had closed it while it was
        // powered.
        x("power 7 64 -6 on");
        assertEquals("true true 0.125 true", gate.get());
    }

    @Test void lampLightFollowsSignal() {
        // The lamp at x 6 is placed next to the already powered block at x 7. The lamp at x 4 has
        // no signal beside it until power is added at z 7.
        x("give cottage:lamp 2", "power 7 64 6 on", "use 6 63 6 up", "use 4 63 6 up");
        assertEquals("15 0", at(6, 64, 6).getLightEmission() + " " + at(4, 64, 6).getLightEmission());
        x("power 7 64 6 off", "power 4 64 7 on");
        assertEquals("0 15", at(6, 64, 6).getLightEmission() + " " + at(4, 64, 6).getLightEmission());
    }

    @Test void hearthBurnsFuelLitAndDropsContents() {
        // Slot 0 holds the hearth, slot 1 the iron and slot 2 the coal, and slot 3 is empty so the
        // use opens the menu.
        x("give cottage:hearth", "give iron_ingot 2", "give coal", "use 6 63 3 up", "select 3");
        assertTrue(x("use 6 64 3").contains("Menu \"block.cottage.hearth\" (39 slots)"));
        // The clicks move the iron and the coal into the hearth. After one tick the burning fuel
        // sets light 13.
        x("click 31", "click 0", "click 32", "click 1", "close", "tick");
        assertEquals(13, at(6, 64, 3).getLightEmission());
        // 1600 ticks, one coal's burn time, use up the fuel so the light drops to 0.
        x("tick 1600");
        assertEquals(0, at(6, 64, 3).getLightEmission());
        // Iron ingots do not smelt, so both are still inside and drop as an item entity when the
        // hearth breaks.
        assertTrue(x("break 6 64 3", "entities").contains("item 2 minecraft:iron_ingot"));
    }

    @Test void sneakUseWithEmptyHandRotatesEachKind() {
        x("sneak on");
        // set places each piece fresh, so one sneak-use with an empty hand turns it to east. The
        // check for a null menu shows that pieces which normally open menus (table, chest, hearth)
        // open none while sneaking.
        for (String id : List.of("brabezo:walnut_chair", "brabezo:walnut_table", "cottage:chest", "cottage:plinth", "cottage:gate", "cottage:hearth", "cottage:lamp")) {
            assertTrue(x("set 8 64 8 " + id, "use 8 64 8", "show 8 64 8").contains(id + "[facing=east"), id);
            assertNull(Host.player.containerMenu, id);
        }
    }
}
