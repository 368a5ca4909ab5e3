/*
 * Registers the /workshop command tree and sends each subcommand to other workshop classes: the
 * catalog menu, the guide, crafting batches and recycling, recipe inspection, the add-on listing
 * and shape selection. Handlers that change a player's settings follow one order: load that
 * player's preferences, change the shared per-player map in WorkshopCrafting or BrabeZo, then
 * save. Each handler's integer is its command result. That is 1 on success, 0 after an error
 * message, the chosen amount for batch, or whatever the delegated method returns.
 */
package dev.brabezo;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;

final class WorkshopCommands {
    /**
     * Every subcommand hangs off the single "workshop" literal, and that literal has no executor
     * of its own, so /workshop alone does not run anything.
     */
    static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("workshop")
                .then(Commands.m_82127_("browse").executes(context -> {
                    // Plain browse opens the catalog with an empty search text, passing null as
                    // the second argument just as the search form does.
                    WorkshopCatalogMenu.open(context.getSource().m_81375_(), null, "");
                    return 1;
                })
                        .then(Commands.m_82129_("search", StringArgumentType.greedyString())
                                .executes(context -> {
                                    // The search argument is a greedy string, so it takes the rest
                                    // of the line, spaces included; /workshop browse oak stairs
                                    // passes "oak stairs".
                                    WorkshopCatalogMenu.open(context.getSource().m_81375_(), null,
                                            StringArgumentType.getString(context, "search"));
                                    return 1;
                                })))
                .then(Commands.m_82127_("guide")
                        .executes(context -> WorkshopGuide.show(context.getSource(), ""))
                        .then(Commands.m_82129_("topic", StringArgumentType.word())
                                .suggests((context, suggestions) -> SharedSuggestionProvider.m_82970_(
                                        WorkshopGuide.TOPICS.keySet(), suggestions))
                                .executes(context -> WorkshopGuide.show(context.getSource(),
                                        StringArgumentType.getString(context, "topic")))))
                .then(Commands.m_82127_("batch")
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1, 64))
                                .executes(context -> {
                                    // The argument type already limits amount to 1..64, so a value
                                    // such as 0 or 65 is rejected before this handler runs.
                                    int amount = IntegerArgumentType.getInteger(context, "amount");
                                    // Preferences are loaded before the batch size is stored and
                                    // saved after it, the same load, change, save order the shape
                                    // command follows.
                                    WorkshopPreferences.load(context.getSource().m_81375_());
                                    WorkshopCrafting.BATCHES.put(context.getSource().m_81375_(), amount);
                                    WorkshopPreferences.save(context.getSource().m_81375_());
                                    context.getSource().m_288197_(() -> Component.m_237113_(
                                            "Worktable batch: " + amount
                                                    + " (limited by ingredients and inventory space)"), false);
                                    // Returning the amount makes the command result equal the
                                    // batch size, so /workshop batch 16 yields 16.
                                    return amount;
                                })))
                .then(Commands.m_82127_("recycle")
                        .executes(context -> WorkshopCrafting.recycle(
                                context.getSource().m_81375_())))
                .then(Commands.m_82127_("inspect").executes(context -> {
                    ItemStack held = context.getSource().m_81375_().m_21205_();
                    // Only the first conversion in CONVERSIONS order whose output matches the
                    // main-hand item is used for the report.
                    WorkshopContent.Conversion recipe = WorkshopContent.CONVERSIONS.stream()
                            .filter(conversion -> held.m_150930_(conversion.output().m_5456_()))
                            .findFirst()
                            .orElse(null);
                    if (recipe == null) {
                        context.getSource().m_81352_(Component.m_237113_(
                                "Hold a Workshop building piece in your main hand to inspect its recipe. /workshop browse finds available pieces."));
                        // Returning 0 marks the command as failed after the hint is shown.
                        return 0;
                    }
                    context.getSource().m_288197_(() -> inspection(recipe), false);
                    return 1;
                }))
                .then(Commands.m_82127_("collections").executes(context -> {
                    // The add-on list joins the JSON collection ids with commas and appends the
                    // two code add-ons when enabled. replaceFirst drops the leading ", " left when
                    // no JSON collections exist: with none and only companions enabled, ",
                    // gw_companions" becomes "gw_companions".
                    context.getSource().m_288197_(() -> Component.m_237113_(
                            "Grand Workshop: " + WorkshopContent.allBlocks().size()
                                    + " blocks. Add-ons: "
                                    + (String.join(", ", WorkshopContent.COLLECTIONS.keySet())
                                    + (WorkshopCompanions.enabled() ? ", gw_companions" : "")
                                    + (WorkshopCultivation.enabled() ? ", gw_cultivation" : "")).replaceFirst("^, ", "")
                                    + ". /workshop shape supports tab completion."), false);
                    return 1;
                }))
                .then(Commands.m_82127_("shape")
                        .then(Commands.m_82129_("shape", StringArgumentType.greedyString())
                                .suggests((context, suggestions) -> SharedSuggestionProvider.m_82970_(
                                        WorkshopContent.shapes(null), suggestions))
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().m_81375_();
                                    String name = StringArgumentType.getString(context, "shape");
                                    // This index into the all-station list is only a validity
                                    // check; the indexes actually stored are per station and are
                                    // computed below.
                                    int index = WorkshopContent.shapes(null).indexOf(name);
                                    if (index < 0) {
                                        context.getSource().m_81352_(
                                                Component.m_237113_("Unknown shape; use the suggested names."));
                                        return 0;
                                    }
                                    WorkshopPreferences.load(player);
                                    // computeIfAbsent creates the player's station-to-index map on
                                    // first use, so the puts below always have a map to write
                                    // into.
                                    Map<String, Integer> selected = BrabeZo.SELECTIONS
                                            .computeIfAbsent(player, ignored -> new HashMap<>());
                                    // Select the shape on every worktable that offers it.
                                    for (String station : BrabeZo.STATIONS.values()) {
                                        // Each worktable stores the shape's position in its own
                                        // shape list, so a shape that is third among one station's
                                        // shapes stores 2 there. Stations that lack the shape keep
                                        // their previous selection.
                                        int local = WorkshopContent.shapes(station).indexOf(name);
                                        if (local >= 0) {
                                            selected.put(station, local);
                                        }
                                    }
                                    WorkshopPreferences.save(player);
                                    context.getSource().m_288197_(() -> Component.m_237113_(
                                            "Compatible worktables selected: " + WorkshopCatalogMenu.title(name)), false);
                                    return 1;
                                }))));
    }

    /**
     * Builds the inspect reply from the output name, the worktable and shape titles, a cost line
     * and a recycle line. The input always costs 1, and each extra ingredient appears only when
     * its count is positive. A signal lamp with glowstone 1 and redstone 1 reads "1 × input + 1 ×
     * Glowstone Dust + 1 × Redstone Dust".
     */
    private static Component inspection(WorkshopContent.Conversion recipe) {
        MutableComponent message = Component.m_237113_("WORKSHOP PIECE: ").m_7220_(recipe.output().m_49954_())
                .m_7220_(Component.m_237113_("\nWorktable: " + WorkshopCatalogMenu.title(recipe.station())
                        + ". Shape: " + WorkshopCatalogMenu.title(recipe.shape())));
        message.m_7220_(Component.m_237113_("\nCost per piece: 1 × "))
                .m_7220_(new ItemStack(recipe.input()).m_41786_());
        if (recipe.glowstone() > 0) {
            message.m_130946_(" + " + recipe.glowstone() + " × Glowstone Dust");
        }
        if (recipe.redstone() > 0) {
            message.m_130946_(" + " + recipe.redstone() + " × Redstone Dust");
        }
        if (recipe.chests() > 0) {
            message.m_130946_(" + " + recipe.chests() + " × Chest");
        }
        if (recipe.furnaces() > 0) {
            message.m_130946_(" + " + recipe.furnaces() + " × Furnace");
        }
        // Recycling lists only the single input item, the first term of the cost line.
        message.m_7220_(Component.m_237113_("\nRecycle return: 1 × "));
        message.m_7220_(new ItemStack(recipe.input()).m_41786_());
        // The raw shape string is appended rather than its title, so the suggested command can be
        // typed exactly as shown.
        message.m_7220_(Component.m_237113_(
                " per piece; extra ingredients are not returned.\nSelect: /workshop shape "
                        + recipe.shape()));
        return message;
    }
}
