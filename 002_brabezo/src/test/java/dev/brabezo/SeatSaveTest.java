/*
 * Sits the player on a chair, then checks that save, relog and stop each record the player at the
 * dismount spot with no vehicle and zero motion. sit is the shared setup: it clears any earlier
 * ride, places a fresh chair and asserts that the mount succeeded.
 */
package dev.brabezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.standin.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Seated players across save, relog and shutdown, with SeatPlayerSaveMixin applied. */
class SeatSaveTest {
    @BeforeAll static void boot() throws Exception { Host.boot(List.of()); }

    /** Sits on a north-facing chair at x 64 z; its safe spot is the block north of it. */
    static WorkshopSeat sit(int x, int z) {
        // Sneaking on and off first dismounts the player from any seat left by an earlier test.
        Host.exec("sneak on");
        Host.exec("sneak off");
        Host.exec("set " + x + " 64 " + z + " brabezo:walnut_chair");
        assertEquals("-> SUCCESS", Host.exec("use " + x + " 64 " + z).get(0));
        return (WorkshopSeat) Host.player.m_20202_();
    }

    @Test void seatedSaveShowsDismountSpotAndNoVehicle() {
        WorkshopSeat seat = sit(3, 3);
        Host.player.setDeltaMovement(new Vec3(1, 2, 3));
        String saved = Host.exec("save").get(0);
        // Motion is set to 1, 2, 3 before saving, yet zero motion is saved. The saved position
        // 3.5, 64, 2.5 is one block north of the chair's centre at z 3.5.
        assertTrue(saved.contains("Pos:[3.5d,64.0d,2.5d]") && saved.contains("Motion:[0.0d,0.0d,0.0d]") && !saved.contains("RootVehicle"), saved);
        // Saving alone does not take the player off the seat.
        assertSame(seat, Host.player.m_20202_());
        // Neither save call on the seat writes it, so a saved world never contains a seat.
        assertFalse(seat.m_20223_(new CompoundTag()) || seat.m_20086_(new CompoundTag()));
    }

    @Test void relogAndStopTakePlayerOffTheSeatFirst() {
        WorkshopSeat seat = sit(-3, -3);
        // The chair at -3 -3 is centred at -2.5, -2.5, so the spot north of it is z -3.5.
        assertEquals("Relogged at (-2.50, 64.00, -3.50)", Host.exec("relog").get(0));
        assertNull(Host.player.m_20202_());
        assertTrue(seat.m_213877_());
        seat = sit(-3, -3);
        String saved = Host.exec("stop").get(0);
        assertTrue(saved.contains("Pos:[-2.5d,64.0d,-3.5d]") && !saved.contains("RootVehicle"), saved);
        assertNull(Host.player.m_20202_());
        assertTrue(seat.m_213877_());
    }
}
