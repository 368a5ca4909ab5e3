/*
 * Boots the host with no add-ons and checks that only the seat entity gets a renderer. With
 * os.name forced to Linux before boot, shader compilation runs without WindowsShaderStackGuard
 * preparing any thread.
 */
package dev.brabezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import com.mojang.renderpearl.frontend.shaders.GlslCompiler;
import dev.brabezo.client.WindowsShaderStackGuard;
import net.minecraftforge.standin.ClientStandIn;
import net.minecraftforge.standin.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Without add-ons there are no display blocks and no porter, so only the seat renderer is registered. */
class ClientBareTest {
    static { System.setProperty("os.name", "Linux"); }
    @BeforeAll static void boot() throws Exception { Host.boot(List.of()); }

    @Test void onlyTheSeatGetsARenderer() {
        assertEquals(Set.of(WorkshopSeat.TYPE), ClientStandIn.registeredEntityRenderers().keySet());
        assertTrue(ClientStandIn.registeredBlockEntityRenderers().isEmpty());
        assertTrue(ClientStandIn.layerDefinitions().isEmpty());
    }

    @Test void shaderGuardDoesNothingOffWindows() {
        ClientStandIn.compileShaders();
        // Both shaders still compile, and the guard's prepared-thread count stays 0 off Windows.
        assertEquals(2, GlslCompiler.compiled());
        assertEquals(0, WindowsShaderStackGuard.preparedThreads());
    }
}
