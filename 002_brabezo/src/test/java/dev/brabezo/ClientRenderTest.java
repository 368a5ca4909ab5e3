/*
 * Boots the host with a display collection and the companions add-on, then reads the console
 * render listing to check which renderers are registered and what the seat, display stand and
 * porter draw. drawn() cuts that listing down to the indented lines under one header. The porter
 * checks set head angles directly and compare the radians the renderer reports.
 */
package dev.brabezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraftforge.standin.ClientStandIn;
import net.minecraftforge.standin.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Renderers with a display collection and the companions add-on installed. */
class ClientRenderTest {
    @BeforeAll static void boot() throws Exception {
        Host.boot(List.of(Path.of("src/test/resources/testdata/client_gallery"), Path.of("src/test/resources/testdata/client_companions")));
    }

    /** The lines drawn under the first header starting with {@code header}. */
    static List<String> drawn(String header) {
        List<String> lines = Host.exec("render");
        int at = 0;
        while (!lines.get(at).startsWith(header)) at++;
        int end = at + 1;
        while (end < lines.size() && lines.get(end).startsWith("  ")) end++;
        return lines.subList(at + 1, end);
    }

    @Test void registersSeatDisplayAndPorterRenderers() {
        assertEquals(Set.of(WorkshopSeat.TYPE, WorkshopCompanions.PORTER), ClientStandIn.registeredEntityRenderers().keySet());
        assertEquals(Set.of(WorkshopDisplayEntity.TYPE), ClientStandIn.registeredBlockEntityRenderers().keySet());
        assertEquals("gw_companions:porter#main", ClientStandIn.layerDefinitions().keySet().iterator().next().toString());
        Host.exec("set 1 64 -3 brabezo:walnut_chair");
        Host.exec("use 1 64 -3");
        // After the chair is used, its seat renders with nothing drawn.
        assertEquals(List.of("  (nothing drawn)"), drawn("seat at"));
        Host.exec("sneak on");
        Host.exec("sneak off");
    }

    @Test void displayStandDrawsItsItemAtHeightTurnedAndScaled() {
        Host.exec("set 2 64 0 client_gallery:plinth facing=east");
        Host.exec("give minecraft:stick");
        assertEquals("-> SUCCESS", Host.exec("use 2 64 0").get(0));
        // Facing east gives yaw 90, and the stick sits at the block's centre 1.25 up, scaled to
        // 0.65.
        assertEquals(List.of("  item 1 minecraft:stick at (0.50, 1.25, 0.50) yaw 90.0 scale 0.65"), drawn("plinth at 2, 64, 0"));
        Host.exec("set 4 64 0 client_gallery:plinth");
        // A plinth holding nothing lists no item.
        assertEquals(List.of("  (nothing drawn)"), drawn("plinth at 4, 64, 0"));
    }

    @Test void porterIsPosedFromTheEntity() {
        Host.exec("tp 0.5 64 0.5");
        Host.exec("give gw_companions:porter_kit");
        Host.exec("use 0 63 -6");
        WorkshopPorter porter = (WorkshopPorter) Host.level.entities().stream().filter(WorkshopPorter.class::isInstance).findFirst().orElseThrow();
        // The 30° and -20° set here appear as the head's 0.52 and -0.35 radians below.
        porter.yHeadRot = porter.m_146908_() + 30F;
        porter.setXRot(-20F);
        List<String> still = drawn("porter at");
        assertEquals("  texture gw_companions:textures/entity/porter.png", still.get(0));
        assertTrue(still.contains("  head xRot -0.35 yRot 0.52") && still.contains("  left_leg xRot 0.00 yRot 0.00"), still.toString());
        Host.exec("tp 0.5 64 2.5");
        // After the player moves 2 blocks and two ticks pass, the legs swing ±0.30 opposite each
        // other, and each arm swings opposite its leg.
        Host.exec("tick 2");
        List<String> walking = drawn("porter at");
        assertTrue(walking.contains("  left_leg xRot 0.30 yRot 0.00") && walking.contains("  right_leg xRot -0.30 yRot 0.00")
            && walking.contains("  left_arm xRot -0.30 yRot 0.00") && walking.contains("  right_arm xRot 0.30 yRot 0.00"), walking.toString());
        // Interacting switches the porter to waiting, which draws a sitting pose: head at 0.10,
        // both arms at -0.50, legs straight.
        Host.exec("interact " + Host.level.entities().indexOf(porter));
        List<String> sitting = drawn("porter at");
        assertTrue(sitting.contains("  head xRot 0.10 yRot 0.00") && sitting.contains("  left_arm xRot -0.50 yRot 0.00")
            && sitting.contains("  right_arm xRot -0.50 yRot 0.00") && sitting.contains("  left_leg xRot 0.00 yRot 0.00"), sitting.toString());
    }
}
