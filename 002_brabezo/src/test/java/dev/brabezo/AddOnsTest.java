/*
 * Boots the host once with the companions and cultivation add-ons, then drives the porter kit,
 * porter, watering can and seed planter through console commands plus direct entity and stack
 * calls. reset() leaves only the player in the level, so a porter assembled by a test is entity 1
 * and interact 1 targets it. last() returns the result line that a use prints.
 */
package dev.brabezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.standin.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Plays the porter, watering can and seed planter at the console of a host booted with both add-ons. */
class AddOnsTest {
    /**
     * The walnut chair's item, read after boot; it serves as the workshop drop that the porter
     * collects.
     */
    static Item chair;

    @BeforeAll static void boot() throws Exception {
        Host.boot(List.of(Path.of("src/test/resources/testdata/gw_companions"), Path.of("src/test/resources/testdata/gw_cultivation")));
        chair = BrabeZo.BLOCKS.get("walnut_chair").m_5456_();
    }

    @BeforeEach void reset() {
        Host.level.entities().removeIf(e -> e != Host.player);
        Host.player.m_150109_().m_6211_();
        // Mode, sneaking, selected slot, position and any open menu are put back so the tests can
        // run in any order.
        Host.exec("close", "mode survival", "sneak off", "select 0", "tp 0.5 64 0.5 0 0");
    }

    static String last(String... lines) { List<String> out = Host.exec(lines); return out.get(out.size() - 1); }

    /** Assembles a porter on top of x 63 z, so it is entity 1. */
    static WorkshopPorter porter(int x, int z) {
        Host.exec("give gw_companions:porter_kit", "use " + x + " 63 " + z);
        return (WorkshopPorter) Host.level.entities().get(1);
    }

    @Test void kitAssemblesAnOwnedPorterOrIsKept() {
        Host.exec("give gw_companions:porter_kit", "set 5 64 5 stone", "set 5 319 5 stone", "set 29999990 63 0 stone");
        // Each case splits on | into separate console lines: a block above the target, a target at
        // height 319, one at x 29999990, and spectator and adventure mode. All give FAIL, and the
        // kit is still there for the next use.
        for (String refused : List.of("use 5 63 5", "use 5 319 5", "use 29999990 63 0", "mode spectator|use 6 63 5", "mode adventure|use 6 63 5"))
            assertEquals("-> FAIL", last(refused.split("\\|")));
        assertEquals("-> SUCCESS", last("mode survival", "tp 0.5 64 0.5 90", "use 6 63 5"));
        WorkshopPorter porter = (WorkshopPorter) Host.level.entities().get(1);
        // Facing yaw 90, the player gets a porter at the block centre (6.5, 64, 5.5) turned to
        // 270, which is 90 + 180, with m_21233_ at 24 and f_22279_ at 0.25.
        assertEquals("(6.50, 64.00, 5.50) 270.0 24.0 0.25", porter.m_20182_() + " " + porter.m_146908_() + " " + porter.m_21233_() + " " + porter.getAttributeValue(Attributes.f_22279_));
        assertTrue(porter.m_21830_(Host.player) && porter.m_21824_() && porter.isPersistenceRequired());
        assertTrue(Host.player.m_21205_().m_41619_());
        Host.exec("mode creative", "give gw_companions:porter_kit", "use 4 63 5");
        // Creative keeps the kit (count 1) yet spawns a second porter, so the level holds the
        // player plus two porters.
        assertEquals(3, Host.level.entities().size());
        assertEquals(1, Host.player.m_21205_().m_41613_());
    }

    @Test void emptyHandSwitchesFollowAndWaitForTheOwnerOnly() {
        WorkshopPorter porter = porter(-6, -6);
        assertEquals(List.of("Porter waiting. Sneak-use to open cargo.", "-> SUCCESS"), Host.exec("interact 1"));
        Host.exec("tp 6 64 -6", "tick 60");
        // While waiting, the porter stays at x -5.5, the centre of block -6, through 60 ticks.
        assertEquals(-5.5, porter.m_20185_());
        assertTrue(Host.exec("interact 1").get(0).startsWith("Porter following."));
        Host.exec("tick 60");
        assertTrue(porter.m_20280_(Host.player) < 9, porter.m_20182_().toString());
        porter.m_21816_(UUID.randomUUID());
        // With a random owner UUID the same interaction passes, so only the owner toggles.
        assertEquals(List.of("-> PASS"), Host.exec("interact 1"));
    }

    @Test void sneakUseOpensCargoUntilThePorterIsRemovedOrOutOfReach() {
        WorkshopPorter porter = porter(2, 0);
        assertEquals("Menu \"Porter cargo\" (45 slots)", Host.exec("sneak on", "interact 1").get(2));
        // At x 11 the player is 8.5 blocks from the porter at x 2.5, and the next tick closes the
        // menu.
        assertEquals("Menu closed: no longer valid", Host.exec("tp 11 64 0", "tick").get(1));
        Host.exec("tp 0.5 64 0.5", "interact 1");
        porter.m_146870_();
        assertEquals("Menu closed: no longer valid", Host.exec("tick").get(0));
    }

    @Test void copperRepairsFourHealthOnlyWhenHurt() {
        porter(2, 0);
        Host.exec("give copper_ingot 2", "interact 1");
        assertEquals(2, Host.player.m_21205_().m_41613_());
        Host.exec("hurt 1 6");
        // At full health the first interact used no ingot; hurt 1 6 leaves 18, and one ingot adds
        // 4, giving 22.
        assertEquals("Porter repaired: 22 / 24", Host.exec("interact 1").get(0));
        assertEquals(1, Host.player.m_21205_().m_41613_());
        // Creative repair caps 22 + 4 at 24 without using the ingot.
        assertEquals("Porter repaired: 24 / 24", Host.exec("mode creative", "interact 1").get(1));
        assertEquals(1, Host.player.m_21205_().m_41613_());
    }

    @Test void collectsOwnersWorkshopDropsAfterTheDelayAsFarAsCargoHasRoom() {
        WorkshopPorter porter = porter(2, 0);
        for (int i = 0; i < 8; i++) porter.cargo.m_6836_(i, new ItemStack(Items.f_42127_, 64));
        porter.cargo.m_6836_(8, new ItemStack(chair, 60));
        ItemEntity item = Host.player.drop(new ItemStack(chair, 10));
        // Nothing is collected before the pickup delay has passed.
        Host.exec("tick 35");
        assertEquals(60, porter.cargo.m_8020_(8).m_41613_());
        Host.exec("tick 40");
        assertEquals(64, porter.cargo.m_8020_(8).m_41613_());
        // By 75 ticks, 4 of the 10 chairs have topped slot 8 up from 60 to 64, and 6 stay on the
        // ground.
        assertEquals(6, item.m_32055_().m_41613_());
    }

    @Test void leavesOthersDropsOtherItemsAndAllWhileWaiting() {
        WorkshopPorter porter = porter(2, 0);
        ServerPlayer other = new ServerPlayer(Host.server, Host.level);
        other.m_6034_(0.5, 64, 0.5);
        Host.level.m_7967_(other);
        other.drop(new ItemStack(chair, 2));
        Host.player.drop(new ItemStack(Items.f_42009_, 2));
        Host.exec("interact 1");
        Host.player.drop(new ItemStack(chair, 3));
        Host.exec("tick 80");
        assertTrue(porter.cargo.m_7983_());
        Host.exec("interact 1", "tick 80");
        assertEquals(3, porter.cargo.m_8020_(0).m_41613_());
        // Left within 8 blocks are the other player's 2 chairs and the player's 2 f_42009_, 4 in
        // all; the 3 chairs dropped while the porter waited were collected once following resumed.
        assertEquals(4, Host.level.m_6443_(ItemEntity.class, porter.m_20191_().m_82400_(8), e -> true).stream().mapToInt(e -> e.m_32055_().m_41613_()).sum());
    }

    @Test void cargoLoadsBackWithAndWithoutSlotIndices() {
        WorkshopPorter porter = porter(2, 0);
        porter.cargo.m_6836_(4, new ItemStack(chair, 5));
        Host.exec("reload 1");
        WorkshopPorter loaded = (WorkshopPorter) Host.level.entities().get(1);
        assertEquals(porter.m_20148_(), loaded.m_20148_());
        assertEquals(5, loaded.cargo.m_8020_(4).m_41613_());
        CompoundTag tag = new CompoundTag();
        loaded.m_20223_(tag);
        ListTag items = tag.m_128437_("Items", 10);
        // With the first entry's Slot removed and an unindexed entry appended, the chairs land in
        // slot 0 and the new 3 in slot 1, leaving slot 4 empty.
        items.m_128728_(0).m_128473_("Slot");
        items.add(new ItemStack(Items.f_42009_, 3).save(new CompoundTag()));
        loaded.load(tag);
        assertEquals("5 brabezo:walnut_chair 3 minecraft:chest 0 minecraft:air", loaded.cargo.m_8020_(0) + " " + loaded.cargo.m_8020_(1) + " " + loaded.cargo.m_8020_(4));
    }

    @Test void cargoDropsWhereThePorterDies() {
        WorkshopPorter porter = porter(3, 3);
        porter.cargo.m_6836_(0, new ItemStack(chair, 5));
        porter.cargo.m_6836_(7, new ItemStack(Items.f_42009_, 7));
        Host.exec("sneak on", "interact 1");
        assertEquals(List.of("-> hurt, health 0.0", "Menu closed: no longer valid", "Ticked 1"), Host.exec("hurt 1 30", "tick"));
        // The chair stack drops at the porter's position (3.5, 64, 3.5); it, the other stack and
        // the player make 3 entities.
        assertEquals("1: minecraft:item at (3.50, 64.00, 3.50) item 5 brabezo:walnut_chair (pickup delay 9)", Host.exec("entities").get(1));
        assertEquals(3, Host.level.entities().size());
        assertTrue(porter.cargo.m_7983_());
    }

    @Test void collectionsAndTabsNameBothAddOns() {
        assertTrue(Host.exec("/workshop collections").get(0).contains(" Add-ons: gw_companions, gw_cultivation. "));
        List<String> tabs = Host.exec("tabs");
        assertTrue(tabs.contains("gw_companions:collection \"Grand Workshop: Companions\" (1): gw_companions:porter_kit"));
        assertTrue(tabs.contains("gw_cultivation:collection \"Grand Workshop: Cultivation\" (2): gw_cultivation:watering_can, gw_cultivation:seed_planter"));
    }

    @Test void canFillsFromSourceWaterUsedOnOrLookedAt() {
        Host.exec("give gw_cultivation:watering_can", "set 3 63 0 water");
        assertEquals(List.of("Sound minecraft:item.bucket.fill (players) at 3, 63, 0", "[action bar] Watering can filled: 64 plots.", "-> SUCCESS"), Host.exec("use 3 63 0"));
        assertEquals(List.of("-> SUCCESS"), Host.exec("use 3 63 0"));
        WorkshopCultivation.WateringCan.water(Host.player.m_21205_(), 10);
        // With the water set to 10, pitch 60 passes, while pitch 27 targets the water at 3 63 0
        // and refills the can to 64.
        assertEquals("-> PASS", last("tp 0.5 64 0.5 -90 60", "use"));
        assertEquals("[action bar] Watering can filled: 64 plots.", Host.exec("tp 0.5 64 0.5 -90 27", "use").get(2));
        assertEquals(64, WorkshopCultivation.WateringCan.water(Host.player.m_21205_()));
    }

    @Test void canWatersNinePlotsOrOneSneakingAtOneChargeEach() {
        for (int x = -5; x <= -3; x++) for (int z = 3; z <= 5; z++) Host.exec("set " + x + " 63 " + z + " farmland");
        Host.exec("give gw_cultivation:watering_can");
        ItemStack can = Host.player.m_21205_();
        WorkshopCultivation.WateringCan.water(can, 5);
        // Used above the centre of the 3×3 field, 5 charges water 5 plots at one each and empty
        // the can.
        assertEquals("[action bar] Watered 5 plots. Water: 0 / 64.", Host.exec("use -4 64 4").get(1));
        List<String> tooltip = Host.exec("tooltip");
        assertEquals("Water: 0 / 64 plots. Use source water to refill. bar 0/13 colour #4F9FD1", tooltip.get(1) + " " + tooltip.get(3));
        assertEquals("[action bar] Empty watering can. Use on source water to refill.", Host.exec("use -4 63 4").get(0));
        WorkshopCultivation.WateringCan.water(can, 40);
        assertEquals("[action bar] Watered 1 plots. Water: 39 / 64.", Host.exec("sneak on", "use -3 63 5").get(2));
        // Sneaking watered only -3 63 5 (40 to 39); 9 - 5 - 1 = 3 dry plots remain, so 39 becomes
        // 36.
        assertEquals("[action bar] Watered 3 plots. Water: 36 / 64.", Host.exec("sneak off", "use -4 63 4").get(2));
        assertEquals("[action bar] These plots are already moist.", Host.exec("use -4 63 4").get(0));
        Host.exec("set -4 63 4 farmland", "mode creative");
        assertEquals("[action bar] Watered 1 plots. Water: 36 / 64.", Host.exec("use -4 63 4").get(1));
        // Creative watered the re-dried centre without using a charge; 36 / 64 × 13 = 7.3, shown
        // as bar 7.
        assertEquals("bar 7/13 colour #4F9FD1", Host.exec("tooltip").get(3));
    }

    @Test void planterPlantsTheCentreFirstThenTheRingWithOffhandSeeds() {
        for (int x = 4; x <= 6; x++) for (int z = -6; z <= -4; z++) Host.exec("set " + x + " 63 " + z + " farmland");
        Host.exec("set 4 64 -6 carrots", "give gw_cultivation:seed_planter", "offhand stone");
        assertEquals("[action bar] Put wheat seeds, beetroot seeds, carrots or potatoes in your offhand.", Host.exec("use 5 63 -5").get(0));
        assertEquals("[action bar] Planted 1 plots.", Host.exec("offhand wheat_seeds", "use 5 63 -5").get(1));
        assertEquals("[action bar] Planted 1 plots.", Host.exec("offhand potato 10", "sneak on", "use 6 63 -4").get(2));
        // One seed filled only the centre, then sneaking put one potato at 6 63 -4. Used on the
        // wheat, the 9 plots less the centre and both occupied corners give 6, and 9 - 6 = 3
        // potatoes remain.
        assertEquals("[action bar] Planted 6 plots.", Host.exec("sneak off", "use 5 64 -5").get(1));
        assertEquals(3, Host.player.m_21206_().m_41613_());
        assertEquals(List.of("minecraft:wheat[age=0] light 0", "minecraft:potatoes[age=0] light 0"), Host.exec("show 5 64 -5", "show 4 64 -4"));
    }

    @Test void canAndPlanterRefuseSpectatorsNonBuildersAndPlotsBeyondTheBorder() {
        Host.exec("set 29999983 63 0 farmland", "set 29999984 63 0 farmland", "set 1 63 -8 farmland", "give gw_cultivation:watering_can", "give gw_cultivation:seed_planter", "offhand wheat_seeds 4");
        WorkshopCultivation.WateringCan.water(Host.player.m_21205_(), 64);
        // Slot 0 holds the can and slot 1 the planter; the loop ends on slot 1, so the first use
        // below plants before select 0 switches to watering.
        for (String tool : List.of("select 0", "select 1")) {
            for (String mode : List.of("spectator", "adventure")) assertEquals("-> FAIL", last(tool, "mode " + mode, "use 1 63 -8"));
            // 29999984 is refused by both tools, while 29999983 below works.
            assertEquals("-> FAIL", last("mode survival", "use 29999984 63 0"));
        }
        assertEquals("[action bar] Planted 1 plots.", Host.exec("use 29999983 63 0").get(0));
        // Watering that same plot costs one charge, 64 to 63.
        assertEquals("[action bar] Watered 1 plots. Water: 63 / 64.", Host.exec("select 0", "use 29999983 63 0").get(2));
    }
}
