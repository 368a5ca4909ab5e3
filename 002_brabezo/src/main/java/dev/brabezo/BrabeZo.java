/*
 * Mod entry point. It wires the event listeners, plans every block, item and creative tab once,
 * and routes right-clicks on worktables and rotatable blocks. Content is planned on the first
 * RegisterEvent from the Catalog tables and handed to WorkshopRegistries, which applies the
 * planned entries for each registration event. A right-click runs through useBlock, and any result
 * other than PASS cancels the event. Worktables keep a per-player shape index in SELECTIONS, which
 * is loaded and saved through WorkshopPreferences.
 */
package dev.brabezo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

@Mod(BrabeZo.ID)
public final class BrabeZo {
    public static final String ID = "brabezo";

    static ResourceLocation id(String path) { return new ResourceLocation(ID, path); }
    /**
     * Keys are the registry paths built by register. Insertion order is kept, so the creative tab
     * lists blocks in the order they were planned.
     */
    static final Map<String, Block> BLOCKS = new LinkedHashMap<>();
    /**
     * Maps each worktable block to its station name. useBlock uses it to tell whether a clicked
     * block is a worktable.
     */
    static final Map<Block, String> STATIONS = new HashMap<>();
    /**
     * Holds, per player, each station name and its selected shape index. The weak keys let an
     * entry go once the Player object is no longer referenced elsewhere. A stored index may be out
     * of range and is reduced with floorMod when used.
     */
    static final Map<Player, Map<String, Integer>> SELECTIONS = new WeakHashMap<>();
    /**
     * Ensures planContent runs only once, even though RegisterEvent fires for every registry.
     */
    private boolean planned;

    public BrabeZo(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();
        modBus.addListener(this::onRegister);
        modBus.addListener(WorkshopCompanions::attributes);
        MinecraftForge.EVENT_BUS.addListener(BrabeZo::onUseBlock);
        MinecraftForge.EVENT_BUS.addListener(WorkshopPreferences::onClone);
        MinecraftForge.EVENT_BUS.addListener(WorkshopCommands::register);
        // Seat release is triggered both when a player logs out and, when the server stops, for
        // each player in the list the server returns.
        MinecraftForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedOutEvent event) -> WorkshopSeat.releaseBeforeSave(event.getEntity()));
        MinecraftForge.EVENT_BUS.addListener((ServerStoppingEvent event) -> event.getServer().m_6846_().m_11314_().forEach(WorkshopSeat::releaseBeforeSave));
    }

    private void onRegister(RegisterEvent event) {
        if (!planned) {
            planned = true;
            planContent();
        }
        // Runs on every RegisterEvent, after planning, so each registry gets its planned entries.
        WorkshopRegistries.apply(event);
    }

    private static void planContent() {
        WorkshopCollections.discover();

        // In each MATERIALS row, index 0 is the path prefix and index 2 is the station, which also
        // picks the base block for the properties.
        for (String[] specification : Catalog.MATERIALS) {
            Block base = switch (specification[2]) {
                case "carpenter" -> Blocks.f_50705_;
                case "metalsmith" -> Blocks.f_50075_;
                case "glazier" -> Blocks.f_50058_;
                default -> Blocks.f_50069_;
            };
            // The shape index i also indexes Catalog.BOXES, so BOXES rows must line up with
            // SHAPES.
            for (int i = 0; i < Catalog.SHAPES.length; i++) {
                String shape = Catalog.SHAPES[i];
                // For example, a row starting with "oak" and the shape "chair" give the path
                // "oak_chair".
                String path = specification[0] + "_" + shape;
                BlockBehaviour.Properties properties = BlockBehaviour.Properties.m_60926_(base).m_60913_(2.0F, 6.0F).m_60955_();
                // Chairs and benches become seats and tables become crafting furniture. Stairs,
                // slabs and walls use vanilla block types and ignore the boxes. Any other shape
                // becomes a plain ArchitecturalBlock.
                Block block = switch (shape) {
                    case "chair", "bench" -> new SeatingFurnitureBlock(properties, Catalog.BOXES[i]);
                    case "table" -> new CraftingFurnitureBlock(properties, Catalog.BOXES[i]);
                    case "stairs" -> new StairBlock(base.m_49966_(), properties);
                    case "slab" -> new SlabBlock(properties);
                    case "wall" -> new WallBlock(properties);
                    default -> new ArchitecturalBlock(properties, Catalog.BOXES[i]);
                };
                // Each item's lore names its worktable, and furniture shapes get an extra usage
                // hint.
                register(path, block, "Made at the " + specification[2] + " worktable. One material = one piece."
                    + (shape.equals("table") ? " Empty-hand use: 3x3 crafting. Sneak-use: rotate." : shape.equals("chair") || shape.equals("bench") ? " Empty-hand use: sit. Sneak to dismount; sneak-use to rotate." : ""));
            }
        }
        WorkshopContent.initialize();
        WorkshopStorageEntity.register();
        WorkshopFurnaceEntity.register();
        WorkshopDisplayEntity.register();
        WorkshopTools.register();
        WorkshopSeat.register();
        WorkshopCompanions.register();
        WorkshopCultivation.register();

        // stationIndex advances once per station, so the rows of STATION_BOXES must follow this
        // list's order.
        int stationIndex = 0;
        for (String station : List.of("carpenter", "mason", "ceramicist", "metalsmith", "glazier")) {
            String path = station + "_worktable";
            Block block = new ArchitecturalBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50091_).m_60955_(), Catalog.STATION_BOXES[stationIndex++]);
            register(path, block, "Empty-hand use: next shape. Sneak-use: previous. Use material: craft. Use paper: catalog. /workshop guide");
            STATIONS.put(block, station);
        }
        // The tab icon looks up "carpenter_worktable" in BLOCKS, which exists once the loop above
        // has run. The tab lists every planned block, then every tool item.
        WorkshopRegistries.plan(BuiltInRegistries.f_279662_, id("building"), CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup.brabezo"))
            .m_257737_(() -> new ItemStack(BLOCKS.get("carpenter_worktable"))).m_257501_((parameters, output) -> {
                BLOCKS.values().forEach(output::m_246326_);
                WorkshopTools.ITEMS.values().forEach(output::m_246326_);
            }).m_257652_());
    }

    private static void onUseBlock(PlayerInteractEvent.RightClickBlock event) {
        InteractionResult result = useBlock(event.getEntity(), event.getLevel(), event.getHand(), event.getHitVec());
        // PASS lets normal handling go on. Any other result replaces it and cancels the event.
        if (result != InteractionResult.PASS) {
            event.setCancellationResult(result);
            event.setCanceled(true);
        }
    }

    static InteractionResult useBlock(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
        // Only main-hand clicks go further, and the two player checks also return PASS.
        if (hand != InteractionHand.MAIN_HAND || player.m_5833_() || !player.m_36326_()) return InteractionResult.PASS;
        // A held tool takes priority over worktables and rotation.
        if (WorkshopTools.isTool(player.m_21205_())) return WorkshopTools.use(player, level, hit);
        BlockState state = level.m_8055_(hit.m_82425_());
        String station = STATIONS.get(state.m_60734_());
        if (station == null) {
            // Sneaking with an empty hand on a non-worktable ArchitecturalBlock turns it clockwise
            // by 90 degrees, once the modify check passes.
            if (state.m_60734_() instanceof ArchitecturalBlock && player.m_6144_() && player.m_21205_().m_41619_()) {
                if (!WorkshopTools.canModify(player, level, hit)) return InteractionResult.FAIL;
                // Both sides return SUCCESS, but only the side past the level check changes the
                // block.
                if (!level.m_5776_()) level.m_46597_(hit.m_82425_(), state.m_60717_(Rotation.CLOCKWISE_90));
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        }
        // These two items skip worktable handling and leave the click to normal behaviour.
        if (player.m_21205_().m_150930_(Items.f_42446_) || player.m_21205_().m_150930_(Items.f_42447_)) return InteractionResult.PASS;
        // The rest is handled only past this level check; the other side just reports SUCCESS.
        if (level.m_5776_()) return InteractionResult.SUCCESS;
        WorkshopPreferences.load(player);
        Map<String, Integer> choices = SELECTIONS.computeIfAbsent(player, ignored -> new HashMap<>());
        List<String> available = WorkshopContent.shapes(station);
        // floorMod keeps the stored index in range. For example, 7 with 5 shapes gives 2, and -1
        // gives 4. The station's shape list must not be empty, or floorMod throws.
        int choice = Math.floorMod(choices.getOrDefault(station, 0), available.size());
        ItemStack held = player.m_21205_();
        // Holding Items.f_42516_ opens the catalog menu for this station instead of crafting or
        // cycling.
        if (held.m_150930_(Items.f_42516_)) {
            WorkshopCatalogMenu.open((ServerPlayer) player, station, "");
            return InteractionResult.SUCCESS;
        }
        if (!held.m_41619_() && !player.m_6144_()) {
            // The first conversion matching the station, the selected shape and the held item is
            // crafted, so list order decides between several matches.
            for (WorkshopContent.Conversion recipe : WorkshopContent.CONVERSIONS) {
                if (recipe.station().equals(station) && recipe.shape().equals(available.get(choice)) && held.m_150930_(recipe.input())) {
                    WorkshopCrafting.craft(player, recipe);
                    return InteractionResult.SUCCESS;
                }
            }
            // With no match, the player is shown every distinct input item for the selected shape,
            // with underscores replaced by spaces.
            String selectedShape = available.get(choice);
            String allowed = String.join(", ", WorkshopContent.CONVERSIONS.stream().filter(candidate -> candidate.station().equals(station) && candidate.shape().equals(selectedShape))
                .map(candidate -> BuiltInRegistries.f_257033_.m_7981_(candidate.input()).m_135815_().replace('_', ' ')).distinct().toList());
            ((ServerPlayer) player).m_240418_(Component.m_237113_("Selected " + WorkshopCatalogMenu.title(available.get(choice)) + ". Requires: " + allowed), true);
            return InteractionResult.SUCCESS;
        }
        // An empty hand, or sneaking with any item, cycles the shape: +1 normally and -1 while
        // sneaking. For example, index 0 with sneaking and 5 shapes becomes 4.
        choice = Math.floorMod(choice + (player.m_6144_() ? -1 : 1), available.size());
        choices.put(station, choice);
        // The selection is saved after every change, so a later load gets the same index.
        WorkshopPreferences.save(player);
        ((ServerPlayer) player).m_240418_(Component.m_237113_("Selected: " + WorkshopCatalogMenu.title(available.get(choice)) + " | Use material to craft; /workshop guide"), true);
        return InteractionResult.SUCCESS;
    }

    static void register(String path, Block block, String lore) {
        // The block and its item share one id, and the lore reaches the item through
        // LegacyItemData.Properties.
        WorkshopRegistries.plan(BuiltInRegistries.f_256975_, id(path), block);
        var properties = new LegacyItemData.Properties().component(LegacyItemData.DataComponents.LORE,
            new LegacyItemData.ItemLore(List.of(Component.m_237113_(lore))));
        WorkshopRegistries.plan(BuiltInRegistries.f_257033_, id(path), new LegacyItemData.WorkshopBlockItem(block, properties));
        BLOCKS.put(path, block);
    }
}
