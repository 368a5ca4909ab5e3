/*
 * Shows a six-row chest menu that lists workshop shapes, optionally narrowed to one station and a
 * search query, and lets its owner pick shapes and a batch size. filter builds matchingOptions
 * from WorkshopContent. refresh redraws the preview container from that map and from the shared
 * selection and batch maps, and most clicks end in refresh. The top five rows hold shape icons and
 * the bottom row holds controls. Clicks are handled here without calling the superclass handler,
 * and quick-move, drag and pick-all all refuse, so items never move.
 */
package dev.brabezo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

final class WorkshopCatalogMenu extends ChestMenu {
    /**
     * This is the first five rows of the 54-slot menu, and slots 45 to 53 form the control row.
     */
    static final int PAGE_SIZE = 45;
    private final SimpleContainer previews;
    /**
     * Holds the keys of matchingOptions in order and is rebuilt on every filter call.
     */
    private List<String> shapes;
    private String query;
    private final String station;
    /**
     * Insertion order follows WorkshopContent.shapes(station), so pages list shapes in that order.
     */
    private final Map<String, List<WorkshopContent.Conversion>> matchingOptions = new LinkedHashMap<>();
    private final Player owner;
    /**
     * The page is zero-based and goes back to 0 on every filter call.
     */
    private int page;

    static void open(ServerPlayer player, String station, String query) {
        // A null station opens the catalog across all stations.
        player.m_5893_(new SimpleMenuProvider(
                (id, inv, p) -> new WorkshopCatalogMenu(id, inv, station, query),
                Component.m_237113_(station == null ? "Grand Workshop Catalog" : title(station) + " Catalog")));
    }

    WorkshopCatalogMenu(int id, Inventory inventory, String station, String query) {
        this(id, inventory, station, query, new SimpleContainer(54));
    }

    private WorkshopCatalogMenu(int id, Inventory inventory, String station, String query, SimpleContainer previews) {
        super(MenuType.f_39962_, id, inventory, previews, 6);
        // Loads the owner's saved preferences.
        WorkshopPreferences.load(inventory.f_35978_);
        this.previews = previews;
        this.owner = inventory.f_35978_;
        this.station = station;
        // filter runs after owner and station are set because both filter and refresh read them.
        filter(query);
    }

    private void filter(String query) {
        this.query = query.strip();
        page = 0;
        matchingOptions.clear();
        // The query is normalized and split on whitespace into terms. A blank query gives no
        // terms, and allMatch over no terms accepts every conversion.
        List<String> terms = Arrays.stream(normalize(query).split("\\s+"))
                .filter(t -> !t.isBlank())
                .toList();

        for (String shape : WorkshopContent.shapes(station)) {
            // A shape with no namespace is searched under the mod id.
            String namespace = shape.contains(":") ? shape.substring(0, shape.indexOf(':')) : BrabeZo.ID;
            String collection = WorkshopCollections.title(namespace);
            List<WorkshopContent.Conversion> options = WorkshopContent.CONVERSIONS.stream()
                    .filter(c -> c.shape().equals(shape) && (station == null || c.station().equals(station)))
                    .filter(c -> {
                        // Each conversion is matched against one string built from the shape,
                        // namespace, collection title, material and station. So a query such as
                        // "walnut roof" passes when both words appear anywhere in that string,
                        // even in different fields.
                        String text = normalize(shape + " " + namespace + " " + collection + " "
                                + c.material() + " " + c.station());
                        return terms.stream().allMatch(text::contains);
                    }).toList();
            // Shapes with no matching conversion are left out entirely.
            if (!options.isEmpty()) {
                matchingOptions.put(shape, options);
            }
        }
        shapes = List.copyOf(matchingOptions.keySet());
        refresh();
    }

    private static String normalize(String text) {
        // Underscores, hyphens and colons become spaces, so "oak_beam" matches the term "oak".
        return text.toLowerCase(Locale.ROOT).replace('_', ' ').replace('-', ' ').replace(':', ' ');
    }

    static String title(String raw) {
        // With no colon, indexOf gives -1 and the whole string is kept.
        String s = raw.substring(raw.indexOf(':') + 1).replace('_', ' ');
        // "brabezo:oak_beam" becomes "Oak beam". Only the first letter is raised.
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    int pageCount() {
        // This is ceiling division with a floor of one page: 46 shapes give (46 + 44) / 45 = 2
        // pages, and no shapes give 1.
        return Math.max(1, (shapes.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    int currentPage() {
        return page;
    }

    List<String> visibleShapes() {
        // The end index is clamped on the last page, so with 46 shapes page 1 holds only index 45.
        return shapes.subList(page * PAGE_SIZE, Math.min(shapes.size(), (page + 1) * PAGE_SIZE));
    }

    private ItemStack button(Item item, String name, String... lines) {
        ItemStack stack = new ItemStack(item);
        stack.m_41714_(Component.m_237113_(name));
        LegacyItemData.setLore(stack, new LegacyItemData.ItemLore(Arrays.stream(lines)
                .<Component>map(Component::m_237113_)
                .toList()));
        return stack;
    }

    private void refresh() {
        previews.m_6211_();
        // A player with no stored selections is read as an empty map.
        Map<String, Integer> selected = BrabeZo.SELECTIONS.getOrDefault(owner, Map.of());

        for (int i = 0; i < visibleShapes().size(); i++) {
            String shape = visibleShapes().get(i);
            List<WorkshopContent.Conversion> options = matchingOptions.get(shape);
            WorkshopContent.Conversion example = options.get(0);
            List<String> inputs = options.stream()
                    .map(c -> title(c.material()))
                    .distinct()
                    .toList();
            String tables = String.join(", ", options.stream()
                    .map(c -> title(c.station()))
                    .distinct()
                    .toList());
            // A shape shows as selected when some station's stored index points at it. A station
            // with no entry counts as index 0, so its first shape reads as selected.
            boolean active = options.stream().anyMatch(c -> selected.getOrDefault(c.station(), 0) == WorkshopContent
                    .shapes(c.station()).indexOf(shape));
            ItemStack icon = new ItemStack(example.output());
            icon.m_41714_(Component.m_237113_((active ? "Selected: " : "") + title(shape)));

            ArrayList<Component> lines = new ArrayList<>();
            lines.add(Component.m_237113_("Click to select at compatible worktables"));
            // Materials wrap four per line, so six materials give a "Materials:" line with four
            // names and an indented line with two.
            for (int line = 0; line < inputs.size(); line += 4) {
                lines.add(Component.m_237113_((line == 0 ? "Materials: " : "  ")
                        + String.join(", ", inputs.subList(line, Math.min(line + 4, inputs.size())))));
            }
            lines.add(Component.m_237113_("Worktables: " + tables));
            // Costs are read from the first matching conversion only.
            lines.add(Component.m_237113_("Cost: 1 base material"
                    + (example.glowstone() > 0 ? " + 1 glowstone dust" : "")
                    + (example.redstone() > 0 ? " + 1 redstone dust" : "")
                    + (example.chests() > 0 ? " + 1 chest" : "")
                    + (example.furnaces() > 0 ? " + 1 furnace" : "")));
            // The raw shape id is the last lore line.
            lines.add(Component.m_237113_(shape));
            LegacyItemData.setLore(icon, new LegacyItemData.ItemLore(lines));
            previews.m_6836_(i, icon);
        }

        // Slot 22 is the center of the five-row icon area.
        if (shapes.isEmpty()) {
            previews.m_6836_(22, button(Items.f_42127_, "No matching pieces",
                    "Try fewer words or another material",
                    "Clear the search to browse this catalog"));
        }

        if (!query.isBlank()) {
            previews.m_6836_(50, button(Items.f_42516_, "Clear search",
                    "Show all shapes for this catalog",
                    "Selected shapes and batch size stay unchanged"));
        }
        if (page > 0) {
            previews.m_6836_(45, button(Items.f_42412_, "Previous page"));
        }
        previews.m_6836_(47, button(Items.f_42517_, "Page " + (page + 1) + " / " + pageCount(),
                shapes.size() + " matching shapes",
                "Search shape, material, worktable or collection",
                "Combine words: /workshop browse walnut roof"));
        int batch = WorkshopCrafting.BATCHES.getOrDefault(owner, 1);
        previews.m_6836_(49, button(Items.f_41960_, "Batch size: " + batch,
                "Left-click: next size; right-click: previous",
                "1 / 4 / 8 / 16 / 32 / 64",
                "Use material at a worktable to craft"));
        if (page + 1 < pageCount()) {
            previews.m_6836_(51, button(Items.f_42412_, "Next page"));
        }
        previews.m_6836_(53, button(Items.f_42127_, "Close catalog",
                "Shapes and batch size save with your player"));
        this.m_182423_();
    }

    @Override
    public void m_150399_(int slot, int button, ClickType input, Player player) {
        // Clicks from anyone but the owner, from a spectator, or from a player who fails the
        // m_36326_ check change nothing.
        if (player != owner || player.m_5833_() || !player.m_36326_()) {
            this.m_182423_();
            return;
        }
        // Only plain left and right pickup clicks act, and other click types reach refresh with
        // nothing changed.
        if (input == ClickType.PICKUP && (button == 0 || button == 1)) {
            if (slot >= 0 && slot < visibleShapes().size()) {
                String shape = visibleShapes().get(slot);
                Map<String, Integer> selections = BrabeZo.SELECTIONS.computeIfAbsent(player,
                        p -> new HashMap<>());

                // The shape's index is stored for each station that lists it, limited to this
                // catalog's station when one is set. Stations without the shape keep their old
                // choice.
                for (String table : BrabeZo.STATIONS.values()) {
                    if (station != null && !station.equals(table))
                        continue;
                    int index = WorkshopContent.shapes(table).indexOf(shape);
                    if (index >= 0)
                        selections.put(table, index);
                }
                WorkshopPreferences.save(player);
                WorkshopMessages.system(player,
                        Component.m_237113_("Selected " + title(shape)
                                + ". Close the catalog and use its material at a compatible worktable."));
            } else if (slot == 45 && page > 0) {
                page--;
            } else if (slot == 51 && page + 1 < pageCount()) {
                page++;
            } else if (slot == 50 && !query.isBlank()) {
                // filter resets the page and refreshes by itself, so returning here avoids a
                // second redraw.
                filter("");
                return;
            } else if (slot == 49) {
                var sizes = List.of(1, 4, 8, 16, 32, 64);
                int current = WorkshopCrafting.BATCHES.getOrDefault(player, 1);
                // Left-click moves to the next larger size and wraps 64 to 1, and right-click
                // moves to the next smaller size and wraps 1 to 64. From 8, left gives 16 and
                // right gives 4, and a stored 10, which is not in the list, goes to 16 or 8.
                int next = (button == 1
                        ? sizes.stream().filter(size -> size < current).mapToInt(Integer::intValue).max()
                                .orElse(64)
                        : sizes.stream().filter(size -> size > current).mapToInt(Integer::intValue).min()
                                .orElse(1));
                WorkshopCrafting.BATCHES.put(player, next);
                WorkshopPreferences.save(player);
            } else if (slot == 53 && player instanceof ServerPlayer serverPlayer && serverPlayer.f_8906_ != null) {
                serverPlayer.m_6915_();
                return;
            }
        }
        // Page changes, new selections and a new batch size show up through this redraw.
        refresh();
    }

    @Override
    public ItemStack m_7648_(Player player, int slot) {
        // Shift-clicks move nothing.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_5622_(Slot slot) {
        return false;
    }

    @Override
    public boolean m_5882_(ItemStack stack, Slot slot) {
        return false;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays valid only for its owner, and only while that player is not a spectator.
        return player == owner && !player.m_5833_();
    }
}
