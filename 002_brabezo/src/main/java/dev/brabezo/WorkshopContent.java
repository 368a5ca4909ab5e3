/*
 * Builds the list of worktable conversions and loads the blocks of JSON-defined add-on
 * collections. initialize() first adds one conversion for each built-in material and shape pair.
 * It then reads each collection's content file and validates every entry, planning a block and
 * block item with WorkshopRegistries. Each block is recorded in ADDON_BLOCKS and its collection,
 * and a conversion is appended. shapes() derives per-station shape lists from CONVERSIONS, and
 * allBlocks() merges built-in and add-on blocks. Any error in a collection stops initialization
 * with an exception naming the collection and file.
 */
package dev.brabezo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

final class WorkshopContent {
    /**
     * One worktable recipe: the station turns one input item into the output block, with
     * glowstone, chests and redstone as extra ingredient counts. The furnace count is derived from
     * the output's class instead of being stored.
     */
    record Conversion(String shape, String material, String station, Item input, Block output,
            int glowstone, int chests, int redstone) {
        int furnaces() {
            return output instanceof HearthFurnaceBlock ? 1 : 0;
        }
    }

    /**
     * Built-in conversions come first and add-on ones follow in load order; first-match lookups
     * and the order of shapes() both depend on this.
     */
    static final List<Conversion> CONVERSIONS = new ArrayList<>();
    /**
     * Keyed by the full namespace:name id string, which the loader also uses to reject a block id
     * repeated across collections.
     */
    static final Map<String, Block> ADDON_BLOCKS = new LinkedHashMap<>();
    /**
     * Maps each collection id to an unmodifiable list of its blocks in file order.
     */
    static final Map<String, List<Block>> COLLECTIONS = new LinkedHashMap<>();

    static void initialize() {
        for (String[] material : Catalog.MATERIALS) {
            for (String shape : Catalog.SHAPES) {
                // Each built-in material row supplies the name, input item id and station at
                // indexes 0, 1 and 2. The output is looked up in BrabeZo.BLOCKS as material_shape,
                // so material m with shape s reads "m_s". All extra ingredient counts are zero.
                CONVERSIONS.add(new Conversion(shape, material[0], material[2],
                        BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(material[1])),
                        BrabeZo.BLOCKS.get(material[0] + "_" + shape), 0, 0, 0));
            }
        }

        for (WorkshopCollections.CollectionInfo collection : WorkshopCollections.all()) {
            // Collections without a content file are skipped, and the collection id serves as the
            // namespace for both ids and shapes.
            collection.content().ifPresent(path -> {
                String namespace = collection.id();
                try (BufferedReader reader = Files.newBufferedReader(path)) {
                    JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                    int format = root.get("format").getAsInt();
                    // Only formats 1 through 5 are accepted. Later checks gate features by format:
                    // signal lamps need 2, displays 3, gates 4 and furnaces 5.
                    if (format != 1 && format != 2 && format != 3 && format != 4 && format != 5) {
                        throw new IllegalArgumentException("Unsupported content format");
                    }

                    List<Block> blocks = new ArrayList<>();
                    for (JsonElement element : root.getAsJsonArray("blocks")) {
                        JsonObject entry = element.getAsJsonObject();
                        String name = entry.get("id").getAsString();
                        String material = entry.get("material").getAsString();
                        // Add-on shapes carry the namespace as a prefix, so shape arch in
                        // collection c becomes c:arch.
                        String shape = namespace + ":" + entry.get("shape").getAsString();
                        // The material must name a built-in material row; otherwise orElseThrow
                        // fails and the catch below wraps the error.
                        String[] mat = Arrays.stream(Catalog.MATERIALS)
                                .filter(m -> m[0].equals(material))
                                .findFirst()
                                .orElseThrow();
                        // A missing light value means 0, and only 0..15 is allowed.
                        int light = entry.has("light") ? entry.get("light").getAsInt() : 0;
                        if (light < 0 || light > 15) {
                            throw new IllegalArgumentException("Invalid light level");
                        }
                        double[][] boxes = parseBoxes(entry.getAsJsonArray("boxes"));
                        ResourceLocation id = new ResourceLocation(namespace, name);
                        // Both duplicate checks run before anything for this entry is planned.
                        // Entries earlier in the same file have already been planned when the
                        // exception stops loading.
                        if (ADDON_BLOCKS.containsKey(id.toString())) {
                            throw new IllegalArgumentException("Duplicate block " + id);
                        }
                        if (CONVERSIONS.stream().anyMatch(c -> c.shape().equals(shape)
                                && c.material().equals(material))) {
                            throw new IllegalArgumentException("Duplicate conversion " + shape + "/" + material);
                        }

                        // Carpenter pieces copy planks, all others copy stone.
                        Block base = mat[2].equals("carpenter") ? Blocks.f_50705_ : Blocks.f_50069_;
                        boolean signal = entry.has("redstone") && entry.get("redstone").getAsBoolean();
                        if (signal && (format < 2 || light == 0)) {
                            throw new IllegalArgumentException("Signal lamps need format 2 and nonzero light");
                        }
                        // For a signal lamp, the configured light applies only while the state's
                        // f_61443_ property is TRUE and is 0 otherwise, so light 12 gives 12 or 0.
                        // Every other block glows at the fixed level.
                        BlockBehaviour.Properties properties = BlockBehaviour.Properties.m_60926_(base)
                                .m_60913_(2.0F, 6.0F).m_60955_()
                                .m_60953_(s -> signal && !Boolean.TRUE.equals(s.m_61143_(BlockStateProperties.f_61443_))
                                        ? 0 : light);
                        boolean storage = entry.has("storage") && entry.get("storage").getAsBoolean();
                        boolean display = entry.has("display") && entry.get("display").getAsBoolean();
                        if (display && (format < 3 || storage || light > 0)) {
                            throw new IllegalArgumentException(
                                    "Displays require format3 and cannot be storage or lights");
                        }
                        // display_height is read only for displays and must be finite and within
                        // 0..1.5.
                        double displayHeight = display ? entry.get("display_height").getAsDouble() : 0.0D;
                        if (display && (!Double.isFinite(displayHeight) || displayHeight < 0.0D || displayHeight > 1.5D)) {
                            throw new IllegalArgumentException("Invalid display height");
                        }
                        if (storage && light > 0) {
                            throw new IllegalArgumentException("Storage cannot also be a lamp");
                        }
                        boolean gate = entry.has("gate") && entry.get("gate").getAsBoolean();
                        if (gate && (format < 4 || storage || display || light > 0 || signal)) {
                            throw new IllegalArgumentException(
                                    "Gates require format4 and cannot combine other behaviors");
                        }
                        // Gates need a second, open set of cuboids, which is validated like the
                        // closed set.
                        double[][] opened = gate ? parseBoxes(entry.getAsJsonArray("open_boxes")) : null;
                        boolean furnace = entry.has("furnace") && entry.get("furnace").getAsBoolean();
                        if (furnace && (format < 5 || gate || storage || display || light > 0 || signal)) {
                            throw new IllegalArgumentException(
                                    "Furnaces require format5 and cannot combine other behaviors");
                        }
                        if (furnace) {
                            // Furnaces must have light 0, so they get their own light function: 13
                            // while the f_61443_ property is TRUE, 0 otherwise.
                            properties.m_60953_(s -> Boolean.TRUE.equals(s.m_61143_(BlockStateProperties.f_61443_)) ? 13 : 0);
                        }
                        // The checks above leave at most one behavior flag true, because signal
                        // needs light and storage and display forbid it. This chain therefore just
                        // picks the class for that flag, or ArchitecturalBlock when none is set.
                        Block block = furnace ? new HearthFurnaceBlock(properties, boxes)
                                : gate ? new PassageGateBlock(properties, boxes, opened)
                                : display ? new DisplayFurnitureBlock(properties, boxes, displayHeight)
                                : storage ? new StorageFurnitureBlock(properties, boxes)
                                : signal ? new SignalLampBlock(properties, boxes)
                                : new ArchitecturalBlock(properties, boxes);
                        // Block and item are planned under the same id, and the item lore repeats
                        // the station, the shape command and each extra cost.
                        WorkshopRegistries.plan(BuiltInRegistries.f_256975_, id, block);
                        WorkshopRegistries.plan(BuiltInRegistries.f_257033_, id, new LegacyItemData.WorkshopBlockItem(block,
                                new LegacyItemData.Properties().component(LegacyItemData.DataComponents.LORE,
                                new LegacyItemData.ItemLore(List.of(Component.m_237113_(
                                        "Made at the " + mat[2] + " worktable. /workshop shape " + shape
                                                + (light > 0 ? " | +1 glowstone dust" : "")
                                                + (storage ? " | +1 chest; 27 storage slots" : "")
                                                + (display ? " | +1 chest; holds one displayed item" : "")
                                                + (signal ? " | +1 redstone dust; lights while powered" : "")
                                                + (gate ? " | Hand or redstone opens gate" : "")
                                                + (furnace ? " | +1 furnace; normal smelting" : "")))))));
                        ADDON_BLOCKS.put(id.toString(), block);
                        blocks.add(block);
                        // Extra costs follow the behavior: one glowstone for any lamp, one chest
                        // for storage or display, one redstone for a signal lamp. A signal lamp
                        // with light 10 therefore costs the input plus 1 glowstone and 1 redstone.
                        CONVERSIONS.add(new Conversion(shape, material, mat[2],
                                BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(mat[1])), block,
                                light > 0 ? 1 : 0, storage || display ? 1 : 0, signal ? 1 : 0));
                    }
                    // A file with an empty blocks array is rejected after the loop, so each stored
                    // collection has at least one block for the tab icon below.
                    if (blocks.isEmpty()) {
                        throw new IllegalArgumentException("Empty collection");
                    }
                    COLLECTIONS.put(namespace, List.copyOf(blocks));
                    WorkshopRegistries.plan(BuiltInRegistries.f_279662_, new ResourceLocation(namespace, "collection"),
                            CreativeModeTab.builder()
                                    .m_257941_(Component.m_237113_(collection.title()))
                                    .m_257737_(() -> new ItemStack(blocks.get(0)))
                                    .m_257501_((parameters, output) -> blocks.forEach(output::m_246326_))
                                    .m_257652_());
                } catch (Exception exception) {
                    // Every failure in this collection, including JSON and lookup errors, is
                    // rethrown with the namespace and file path. It leaves initialize() without
                    // loading any later collection.
                    throw new IllegalStateException(
                            "Cannot load Grand Workshop add-on " + namespace + " from " + path, exception);
                }
            });
        }
    }

    /**
     * Parses 1..64 cuboids of six numbers each, where indexes 0..2 are the minimum corner and 3..5
     * the maximum on the same axes, in a 0..16 space. A missing array arrives as null and is
     * rejected. [0,0,0,16,8,16] passes, while [4,0,4,4,8,12] fails because its first axis has min
     * equal to max.
     */
    private static double[][] parseBoxes(JsonArray array) {
        if (array == null || array.isEmpty() || array.size() > 64) {
            throw new IllegalArgumentException("Expected 1..64 cuboids");
        }
        double[][] boxes = new double[array.size()][6];
        for (int b = 0; b < boxes.length; b++) {
            JsonArray values = array.get(b).getAsJsonArray();
            if (values.size() != 6) {
                throw new IllegalArgumentException("Cuboids require six coordinates");
            }
            for (int k = 0; k < 6; k++) {
                boxes[b][k] = values.get(k).getAsDouble();
            }
            // Each axis needs finite bounds with 0 <= min < max <= 16.
            for (int k = 0; k < 3; k++) {
                if (!Double.isFinite(boxes[b][k]) || !Double.isFinite(boxes[b][k + 3])
                        || boxes[b][k] < 0.0D || boxes[b][k + 3] > 16.0D
                        || boxes[b][k] >= boxes[b][k + 3]) {
                    throw new IllegalArgumentException("Invalid cuboid bounds");
                }
            }
        }
        return boxes;
    }

    /**
     * A null station means every station. distinct() keeps first occurrences in CONVERSIONS order,
     * and the shape command stores indexes into these lists per station.
     */
    static List<String> shapes(String station) {
        return CONVERSIONS.stream()
                .filter(c -> station == null || c.station().equals(station))
                .map(Conversion::shape)
                .distinct()
                .toList();
    }

    /**
     * Returns a new list with built-in blocks first, then add-on blocks in load order; changing it
     * does not affect either source map.
     */
    static Collection<Block> allBlocks() {
        ArrayList<Block> result = new ArrayList<>(BrabeZo.BLOCKS.values());
        result.addAll(ADDON_BLOCKS.values());
        return result;
    }
}
