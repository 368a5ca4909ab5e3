/*
 * The property is set in a static initializer so that os.name already reads as Windows when boot
 * runs. The guard counts each thread whose stack it prepared. One thread is already counted after
 * boot, compiling again on the same thread leaves the count at 1, and a second thread raises it to
 * 2.
 */
package dev.brabezo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import dev.brabezo.client.WindowsShaderStackGuard;
import net.minecraftforge.standin.ClientStandIn;
import net.minecraftforge.standin.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** On Windows the mixin prepares each shader-compiling thread's stack once. */
class ShaderGuardTest {
    static { System.setProperty("os.name", "Windows 11"); }
    @BeforeAll static void boot() throws Exception { Host.boot(List.of()); }

    @Test void preparesEachCompilingThreadOnce() throws Exception {
        assertEquals(1, WindowsShaderStackGuard.preparedThreads());
        ClientStandIn.compileShaders();
        assertEquals(1, WindowsShaderStackGuard.preparedThreads());
        Thread other = new Thread(ClientStandIn::compileShaders);
        other.start();
        other.join();
        assertEquals(2, WindowsShaderStackGuard.preparedThreads());
    }
}
