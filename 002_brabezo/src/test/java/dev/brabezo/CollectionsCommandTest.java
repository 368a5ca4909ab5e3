package dev.brabezo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.standin.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** /workshop collections with only a first-party add-on, which ships no content, installed. */
class CollectionsCommandTest {
    @BeforeAll static void boot() throws Exception { Host.boot(List.of(Path.of("src/test/resources/testdata/companions_only"))); }

    @Test void countsBlocksAndNamesTheAddOnAlone() {
        assertEquals("Grand Workshop: 373 blocks. Add-ons: gw_companions. /workshop shape supports tab completion.", Host.exec("/workshop collections").get(0));
    }
}
