// Stand-in host: finds and loads the mods as Forge does, then plays one server player from console lines.
package net.minecraftforge.standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Runs mod loading, a server and a text client in one JVM, with a single player driven by console
 * words in place of separate game processes; the level is only a 17 by 17 floor at y 63, and boot
 * places the player at 0.5, 64, 0.5.
 */
public final class Host {
    /** Everything the host prints goes here, one line each. */
    public static Consumer<String> out = System.out::println;
    public static final StandInBus MOD_BUS = new StandInBus();
    public static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    public static MinecraftServer server;
    public static ServerLevel level;
    public static ServerPlayer player;
    private static boolean booted;

    public static void main(String[] args) throws IOException {
        boot(Stream.of(args).map(Path::of).toList());
        out.accept("Ready. Type / commands or words (give, use, tick, ...); 'stop' ends.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) { run(line); if (line.strip().equals("stop")) return; }
    }

    /** Loads the mods once per JVM, in Forge's order, then creates the level and the player. */
    public static synchronized void boot(List<Path> addons) throws IOException {
        if (booted) return;
        booted = true;
        Level.out = line -> out.accept(line);
        ServerPlayer.out = line -> out.accept(line);
        List<Path> roots = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) roots.add(root(URI.create(url.toString().substring(0, url.toString().length() - "META-INF/mods.toml".length()))));
        for (Path addon : addons) roots.add(Files.isDirectory(addon) ? addon.toAbsolutePath() : FileSystems.newFileSystem(addon).getPath("/"));
        ModList.load(roots);
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(MOD_BUS);
        for (Path root : roots) for (String[] found : scan(root)) {
            try {
                Class<?> type = Class.forName(found[0]);
                // Subscribers go to the bus named by bus() whatever their value() sides and modid
                // say, whereas Forge skips subscriber classes not meant for the running side.
                if (found[1].equals("mod")) { try { type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context); } catch (NoSuchMethodException e) { type.getConstructor().newInstance(); } }
                else (type.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : (StandInBus) MinecraftForge.EVENT_BUS).register(type);
            } catch (ReflectiveOperationException e) { throw new IllegalStateException("Loading " + found[0], e); }
        }
        for (Registry<?> registry : BuiltInRegistries.ALL) MOD_BUS.post(new RegisterEvent(registry));
        MOD_BUS.post(new EntityAttributeCreationEvent());
        ClientStandIn.init(event -> MOD_BUS.post((Event) event));
        ClientStandIn.compileShaders();
        // Posted once per JVM here; Forge posts this event again whenever the server rebuilds its
        // commands, as on a data reload.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
        server = new MinecraftServer();
        level = server.overworld();
        for (int x = -8; x <= 8; x++) for (int z = -8; z <= 8; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_(), 2);
        join(new ServerPlayer(server, level));
        player.m_6034_(0.5, 64, 0.5);
    }

    private static Path root(URI uri) throws IOException {
        if (!uri.getScheme().equals("jar")) return Path.of(uri);
        String jar = uri.toString().substring(4, uri.toString().indexOf("!/"));
        try { return FileSystems.getFileSystem(URI.create("jar:" + jar)).getPath("/"); } catch (java.nio.file.FileSystemNotFoundException e) { return FileSystems.newFileSystem(URI.create("jar:" + jar), Map.of()).getPath("/"); }
    }

    /** Finds @Mod and @Mod.EventBusSubscriber classes by reading class files, without loading them. */
    private static List<String[]> scan(Path root) throws IOException {
        List<String[]> found = new ArrayList<>();
        List<Path> classes;
        try (Stream<Path> walk = Files.walk(root)) { classes = walk.filter(p -> p.toString().endsWith(".class")).toList(); }
        for (Path file : classes) {
            try (InputStream in = Files.newInputStream(file)) {
                ClassReader reader = new ClassReader(in);
                reader.accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (descriptor.equals("Lnet/minecraftforge/fml/common/Mod;")) found.add(new String[]{reader.getClassName().replace('/', '.'), "mod"});
                        if (descriptor.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) found.add(new String[]{reader.getClassName().replace('/', '.'), "subscriber"});
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
        found.sort((a, b) -> a[1].compareTo(b[1]));
        return found;
    }

    /**
     * Joining posts no PlayerLoggedInEvent, which Forge fires when a player logs in.
     */
    private static void join(ServerPlayer joined) {
        player = joined;
        joined.f_8906_ = new ServerGamePacketListenerImpl(joined);
        server.m_6846_().m_11314_().add(joined);
        level.m_7967_(joined);
    }
    private static void leave(ServerPlayer left) { left.m_6915_(); left.f_8906_ = null; server.m_6846_().m_11314_().remove(left); left.m_146870_(); level.entities().remove(left); }

    /** Runs console lines in order and returns what they printed. */
    public static List<String> exec(String... lines) {
        List<String> printed = new ArrayList<>();
        Consumer<String> previous = out;
        out = text -> { printed.addAll(List.of(text.split("\n", -1))); previous.accept(text); };
        try { for (String line : lines) run(line); } finally { out = previous; }
        return printed;
    }

    public static void run(String line) {
        String raw = line.stripLeading();
        line = line.strip();
        if (line.isEmpty()) return;
        AbstractContainerMenu before = player.containerMenu;
        try {
            if (line.startsWith("/")) command(line.substring(1)); else word(line.startsWith("complete ") ? raw.split("\\s+", -1) : line.split("\\s+"));
        } catch (CommandSyntaxException e) {
            out.accept(e.getRawMessage() + (e.getContext() == null ? "" : "\n" + e.getContext()));
        } catch (UsageException e) {
            out.accept("Usage: " + e.getMessage());
        } catch (RuntimeException e) {
            out.accept("Error: " + e);
        }
        if (player.containerMenu != null && player.containerMenu != before) printMenu();
    }

    private static void command(String text) throws CommandSyntaxException { DISPATCHER.execute(text, new CommandSourceStack(player)); }

    private static final class UsageException extends RuntimeException { UsageException(String usage) { super(usage); } }
    private static final Map<String, String> USAGE = Map.ofEntries(
        Map.entry("give", "give <item> [count]"), Map.entry("offhand", "offhand <item> [count]"), Map.entry("select", "select <0-8>"), Map.entry("inv", "inv"),
        Map.entry("mode", "mode <survival|creative|adventure|spectator>"), Map.entry("sneak", "sneak <on|off>"), Map.entry("tp", "tp <x> <y> <z> [yaw] [pitch]"),
        Map.entry("set", "set <x> <y> <z> <block> [property=value ...]"), Map.entry("break", "break <x> <y> <z>"), Map.entry("show", "show <x> <y> <z>"),
        Map.entry("use", "use [<x> <y> <z> [face]]"), Map.entry("interact", "interact <n>"), Map.entry("hurt", "hurt <n> <amount>"), Map.entry("entities", "entities"),
        Map.entry("drop", "drop [count]"), Map.entry("reload", "reload <n>"), Map.entry("power", "power <x> <y> <z> <on|off>"), Map.entry("tick", "tick [n]"), Map.entry("click", "click <slot> [right]"),
        Map.entry("close", "close"), Map.entry("name", "name <text>"), Map.entry("tooltip", "tooltip"), Map.entry("tabs", "tabs"), Map.entry("complete", "complete <partial command>"), Map.entry("save", "save"),
        Map.entry("relog", "relog"), Map.entry("respawn", "respawn"), Map.entry("render", "render"), Map.entry("stop", "stop"));

    private static void word(String[] a) {
        String usage = USAGE.get(a[0]);
        if (usage == null) throw new UsageException("one of " + String.join(", ", new java.util.TreeSet<>(USAGE.keySet())) + ", or a /command");
        try { word(a, a.length); } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) { throw new UsageException(usage); }
    }

    private static void word(String[] a, int n) {
        switch (a[0]) {
            case "give", "offhand" -> {
                ItemStack stack = new ItemStack(item(a[1]), n > 2 ? Integer.parseInt(a[2]) : 1);
                String given = stack.toString();
                if (a[0].equals("offhand")) player.m_150109_().offhand.set(0, stack); else player.m_150109_().m_36054_(stack);
                out.accept((a[0].equals("give") ? "Gave " : "Off hand: ") + given + (stack.m_41619_() || a[0].equals("offhand") ? "" : " (" + stack.m_41613_() + " did not fit)"));
            }
            case "select" -> { int slot = Integer.parseInt(a[1]); if (slot < 0 || slot > 8) throw new NumberFormatException(); player.m_150109_().selected = slot; out.accept("Selected slot " + slot + ": " + player.m_21205_()); }
            case "inv" -> {
                for (int slot = 0; slot < 36; slot++) if (!player.m_150109_().m_8020_(slot).m_41619_()) out.accept("slot " + slot + (slot == player.m_150109_().selected ? " (held)" : "") + ": " + describe(player.m_150109_().m_8020_(slot)));
                out.accept("off hand: " + describe(player.m_21206_()));
            }
            case "mode" -> { if (!a[1].matches("survival|creative|adventure|spectator")) throw new NumberFormatException(); player.setGameMode(GameType.valueOf(a[1].toUpperCase())); out.accept("Game mode: " + a[1]); }
            case "sneak" -> {
                if (!a[1].equals("on") && !a[1].equals("off")) throw new NumberFormatException();
                player.setShiftKeyDown(a[1].equals("on"));
                if (player.m_6144_() && player.m_20159_()) { player.stopRiding(); out.accept("Dismounted to " + player.m_20182_()); }
                out.accept("Sneaking: " + a[1]);
            }
            case "tp" -> {
                player.m_6034_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                if (n > 4) player.m_146922_(Float.parseFloat(a[4]));
                if (n > 5) player.setXRot(Float.parseFloat(a[5]));
                out.accept("At " + player.m_20182_() + " facing " + player.getDirection());
            }
            case "set" -> {
                Block block = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(a[4]));
                if (block == null) { out.accept("Unknown block " + a[4]); return; }
                BlockState state = block.m_49966_();
                for (int i = 5; i < n; i++) state = with(state, a[i].split("=", 2));
                level.setBlock(pos(a, 1), state, 3);
                out.accept("Set " + pos(a, 1).m_123344_() + " to " + level.m_8055_(pos(a, 1)));
            }
            case "break" -> { level.destroyBlock(pos(a, 1)); out.accept("Broke " + pos(a, 1).m_123344_()); }
            case "show" -> {
                BlockPos pos = pos(a, 1);
                BlockState state = level.m_8055_(pos);
                out.accept(state + " light " + state.getLightEmission() + (state.getFluidState().m_76178_() ? "" : " fluid " + state.getFluidState()) + (level.scheduledTicks() > 0 ? " scheduled ticks " + level.scheduledTicks() : ""));
                BlockEntity be = level.m_7702_(pos);
                if (be != null) out.accept("block entity " + be.saveWithId());
            }
            case "use" -> out.accept("-> " + (n == 1 ? useItem() : useOn(pos(a, 1), n > 4 ? Direction.byName(a[4]) : Direction.UP)));
            case "interact" -> out.accept("-> " + entity(a[1]).interact(player, InteractionHand.MAIN_HAND));
            case "hurt" -> { Entity e = entity(a[1]); out.accept("-> " + (e.m_6469_(DamageSource.GENERIC, Float.parseFloat(a[2])) ? "hurt" : "no damage") + (e instanceof LivingEntity l ? ", health " + l.m_21223_() : "")); }
            case "entities" -> {
                List<Entity> all = level.entities();
                for (int i = 0; i < all.size(); i++) out.accept(i + ": " + describe(all.get(i)));
            }
            case "reload" -> {
                Entity old = entity(a[1]), fresh = old.m_6095_().m_20615_(level);
                CompoundTag data = new CompoundTag();
                if (fresh == null || !old.m_20223_(data)) { out.accept("Not saved: " + old.m_6095_()); return; }
                old.m_146870_();
                fresh.load(data);
                level.entities().set(Integer.parseInt(a[1]), fresh);
                out.accept("Reloaded " + data);
            }
            case "drop" -> {
                ItemStack held = player.m_21205_();
                if (held.m_41619_()) { out.accept("Nothing to drop"); return; }
                var item = player.drop(held.split(n > 1 ? Integer.parseInt(a[1]) : held.m_41613_()));
                out.accept("Dropped " + item.m_32055_() + " at " + item.m_20182_());
            }
            case "power" -> {
                if (!a[4].equals("on") && !a[4].equals("off")) throw new NumberFormatException();
                level.setSignal(pos(a, 1), a[4].equals("on"));
                out.accept("Signal at " + pos(a, 1).m_123344_() + ": " + a[4]);
            }
            case "tick" -> {
                int ticks = n > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < ticks; i++) {
                    level.tick();
                    if (player.containerMenu != null && !player.containerMenu.m_6875_(player)) { player.m_6915_(); out.accept("Menu closed: no longer valid"); }
                }
                out.accept("Ticked " + ticks);
            }
            case "click" -> {
                if (player.containerMenu == null) { out.accept("No menu open"); return; }
                // Only PICKUP clicks are sent; the game also has quick move, swap, throw and other
                // click types.
                player.containerMenu.m_150399_(Integer.parseInt(a[1]), n > 2 && a[2].equals("right") ? 1 : 0, ClickType.PICKUP, player);
                if (player.containerMenu != null) printMenu(); else out.accept("Menu closed");
            }
            case "close" -> { player.m_6915_(); out.accept("Menu closed"); }
            case "name" -> {
                if (n < 2 || player.m_21205_().m_41619_()) throw new NumberFormatException();
                player.m_21205_().m_41714_(Component.m_237113_(String.join(" ", java.util.Arrays.copyOfRange(a, 1, n))));
                out.accept("Named " + describe(player.m_21205_()));
            }
            case "tooltip" -> {
                ItemStack held = player.m_21205_();
                player.m_21205_().getTooltipLines(player, TooltipFlag.NORMAL).forEach(line -> out.accept(line.getString()));
                if (held.m_41720_().m_142522_(held)) out.accept(String.format("bar %d/13 colour #%06X", held.m_41720_().m_142158_(held), held.m_41720_().m_142159_(held)));
            }
            case "tabs" -> BuiltInRegistries.f_279662_.entrySet().forEach(e -> {
                List<ItemStack> items = e.getValue().buildContents();
                out.accept(e.getKey() + " \"" + e.getValue().getDisplayName().getString() + "\" (" + items.size() + "): " + String.join(", ", items.stream().map(s -> s.m_41720_().toString()).toList()));
            });
            case "complete" -> {
                String partial = String.join(" ", java.util.Arrays.copyOfRange(a, 1, n)).replaceFirst("^/", "");
                out.accept(String.join(" ", DISPATCHER.suggest(partial, new CommandSourceStack(player))));
            }
            case "save" -> out.accept(player.m_20240_(new CompoundTag()).toString());
            case "relog" -> {
                ServerPlayer old = player;
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(old));
                CompoundTag data = old.m_20240_(new CompoundTag());
                leave(old);
                ServerPlayer fresh = new ServerPlayer(server, level);
                fresh.load(data);
                join(fresh);
                out.accept("Relogged at " + fresh.m_20182_());
            }
            // The new player keeps only the old UUID and spawns at the floor centre; unlike the
            // server's respawn, nothing is copied over from the old player and no
            // PlayerRespawnEvent follows, so mods see only the Clone event.
            case "respawn" -> {
                ServerPlayer old = player;
                leave(old);
                ServerPlayer fresh = new ServerPlayer(server, level);
                fresh.setUUID(old.m_20148_());
                fresh.m_6034_(0.5, 64, 0.5);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, true));
                join(fresh);
                out.accept("Respawned at " + fresh.m_20182_());
            }
            case "render" -> ClientStandIn.render(level, player, line -> out.accept(line));
            case "stop" -> {
                // No ServerStoppedEvent follows, unlike Forge's shutdown.
                MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(server));
                out.accept("Saved player: " + player.m_20240_(new CompoundTag()));
                out.accept("Stopped");
            }
            default -> throw new UsageException(USAGE.get(a[0]));
        }
    }

    /**
     * Follows the server's block-use order for the main hand only, with no spectator or cooldown
     * checks; a cancelled event is the only way mods can steer it, as the event's separate block
     * and item use results are not read.
     */
    private static InteractionResult useOn(BlockPos pos, Direction face) {
        if (face == null) throw new NumberFormatException();
        InteractionHand hand = InteractionHand.MAIN_HAND;
        Vec3 center = Vec3.m_82512_(pos);
        BlockHitResult hit = new BlockHitResult(center.add(face.getStepX() * .5, face.getStepY() * .5, face.getStepZ() * .5), face, pos, false);
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        boolean holding = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        if (!(player.m_6144_() && holding)) {
            InteractionResult result = level.m_8055_(pos).m_60734_().m_6227_(level.m_8055_(pos), level, pos, player, hand, hit);
            if (result.consumesAction()) return result;
        }
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        int count = stack.m_41613_();
        InteractionResult result = stack.m_41720_().m_6225_(new UseOnContext(player, hand, hit));
        if (player.m_7500_()) stack.m_41764_(count);
        return result;
    }

    /**
     * Main hand only, with no spectator or cooldown check before the item's use.
     */
    private static InteractionResult useItem() {
        ItemStack stack = player.m_21205_();
        var holder = stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        if (holder.getObject() != stack) player.setItemInHand(InteractionHand.MAIN_HAND, holder.getObject());
        return holder.getResult();
    }

    private static void printMenu() {
        AbstractContainerMenu menu = player.containerMenu;
        out.accept("Menu \"" + (player.menuTitle == null ? "" : player.menuTitle.getString()) + "\" (" + menu.slots.size() + " slots)");
        for (int i = 0; i < menu.slots.size(); i++) {
            Slot slot = menu.slots.get(i);
            if (!slot.getItem().m_41619_()) out.accept("  " + i + ": " + describe(slot.getItem()));
        }
        if (!menu.getCarried().m_41619_()) out.accept("  carried: " + describe(menu.getCarried()));
    }

    private static String describe(ItemStack stack) {
        if (stack.m_41619_()) return "empty";
        StringBuilder text = new StringBuilder(stack.toString());
        if (stack.hasCustomHoverName()) text.append(" \"").append(stack.m_41786_().getString()).append('"');
        stack.getLore().forEach(line -> text.append(" | ").append(line.getString()));
        return text.toString();
    }

    private static String describe(Entity e) {
        StringBuilder text = new StringBuilder(e.m_6095_() + " at " + e.m_20182_());
        if (e == player) text.append(" (you)");
        if (e.m_213877_()) text.append(" (removed)");
        if (e.m_20202_() != null) text.append(" riding ").append(e.m_20202_().m_6095_());
        e.m_20197_().forEach(p -> text.append(" ridden by ").append(p.m_6095_()));
        if (e instanceof TamableAnimal pet && pet.getOwnerUUID() != null) text.append(" owner ").append(pet.getOwnerUUID().equals(player.m_20148_()) ? "you" : pet.getOwnerUUID());
        if (e instanceof LivingEntity living && !(e instanceof Player)) text.append(" health ").append(living.m_21223_()).append('/').append(living.m_21233_());
        if (e instanceof net.minecraft.world.entity.item.ItemEntity item) text.append(" item ").append(item.m_32055_()).append(item.m_32063_() ? " (pickup delay " + item.pickupDelay() + ")" : "");
        return text.toString();
    }

    private static Entity entity(String index) { int i = Integer.parseInt(index); if (i < 0 || i >= level.entities().size()) throw new NumberFormatException(); return level.entities().get(i); }
    private static Item item(String id) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id));
        if (item == null) throw new UsageException("unknown item " + id);
        return item;
    }
    private static BlockPos pos(String[] a, int from) { return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2])); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState with(BlockState state, String[] pair) {
        Property property = state.m_60734_().getStateDefinition().getProperty(pair[0]);
        if (property == null) throw new UsageException("no property " + pair[0] + " on " + state.m_60734_());
        java.util.Optional<?> value = property.getValue(pair[1]);
        if (value.isEmpty()) throw new UsageException("bad value " + pair[1] + " for " + pair[0]);
        return state.m_61124_(property, (Comparable) value.get());
    }
}
