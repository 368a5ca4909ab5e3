/*
 * Boots the host with no add-on directories and checks what the mod put into the game registries:
 * every block in BrabeZo.BLOCKS with its block item, the three tools, the seat entity type, the
 * building tab and the storage menu type. It also queries the guide and collection commands at the
 * console. Without add-ons, every count here covers the mod's own content alone.
 */
package dev.brabezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.standin.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Boots the stand-in host as the start command does and checks what the loaded mod registered. */
class HostBootTest {
    @BeforeAll static void boot() throws Exception { Host.boot(List.of()); }

    @Test void registersBlocksItemsToolsSeatAndTab() {
        assertEquals(373, BrabeZo.BLOCKS.size());
        BrabeZo.BLOCKS.forEach((path, block) -> {
            // Each block must be registered under its own path, with an item of the mod's block
            // item class beside it.
            assertEquals(block, BuiltInRegistries.f_256975_.m_7745_(BrabeZo.id(path)));
            assertInstanceOf(LegacyItemData.WorkshopBlockItem.class, BuiltInRegistries.f_257033_.m_7745_(BrabeZo.id(path)));
        });
        List<String> lore = new ItemStack(BrabeZo.BLOCKS.get("walnut_chair")).getTooltipLines(null, TooltipFlag.NORMAL).stream().map(c -> c.getString()).toList();
        assertTrue(lore.get(1).startsWith("Made at the carpenter worktable. One material = one piece. Empty-hand use: sit."), lore.toString());
        for (String tool : List.of("architect_mallet", "surveyors_rod", "design_pencil")) assertEquals(WorkshopTools.ITEMS.get(tool), BuiltInRegistries.f_257033_.m_7745_(BrabeZo.id(tool)));
        assertEquals(WorkshopSeat.TYPE, BuiltInRegistries.f_256780_.m_7745_(BrabeZo.id("seat")));
        CreativeModeTab tab = BuiltInRegistries.f_279662_.m_7745_(BrabeZo.id("building"));
        // 376 tab entries are the 373 blocks plus the three tools.
        assertEquals(376, tab.buildContents().size());
        assertNotNull(BuiltInRegistries.f_257049_.m_7745_(BrabeZo.id("furniture_storage")));
        // An item in another namespace must not be registered by this mod.
        assertEquals(null, BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("gw_companions", "porter_kit")));
    }

    @Test void guideAndCollectionsAnswerAtTheConsole() {
        assertEquals("GRAND WORKSHOP", Host.exec("/workshop guide").get(0));
        List<String> topic = Host.exec("/workshop guide crafting");
        assertEquals("WORKTABLE CRAFTING", topic.get(0));
        assertEquals("All guide topics", topic.get(topic.size() - 1));
        assertTrue(Host.exec("/workshop guide nope").get(0).startsWith("Unknown guide topic. Choose: crafting, catalog, furniture"));
        // No add-on directories were passed to boot, so the add-on list is empty.
        assertTrue(Host.exec("/workshop collections").get(0).startsWith("Grand Workshop: 373 blocks. Add-ons: ."));
    }
}
