/*
 * Holds the in-game help text for the workshop commands and turns it into clickable chat messages.
 * The static block fills TOPICS once with thirteen named text blocks. show() then does one of
 * three things: it sends the message built by overview(), sends one topic's text followed by a
 * back link, or reports an unknown name together with every valid key. Both overview() and show()
 * build their clickable parts through link(), which attaches a command that runs on click and
 * shows the same command on hover. The insertion order of TOPICS is therefore the order in which
 * players see the topics.
 */
package dev.brabezo;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;

/**
 * All members are static and work on the shared TOPICS map.
 */
final class WorkshopGuide {
    /**
     * LinkedHashMap keeps insertion order, which fixes both the order of links in overview() and
     * the comma-separated list in the unknown-topic error; a plain HashMap would shuffle both.
     * Keys are lowercase and are looked up with exact, case-sensitive matching, so "Crafting" is
     * reported as unknown.
     */
    static final Map<String, String> TOPICS = new LinkedHashMap<>();

    static {
        // Each value is a text block, so common indentation is stripped. Because the closing
        // quotes sit on the last content line, no trailing newline is kept, and show() adds the
        // single line break before its back link. The first line of every entry is an upper-case
        // heading that players see as the title.
        TOPICS.put("crafting", """
            WORKTABLE CRAFTING
            Table recipe: top row = three specialty materials; middle = planks, crafting table, planks; bottom = planks, empty, planks. Specialty tops: oak planks / stone / terracotta / iron ingots / glass.
            Empty-hand use cycles shape; sneak-use cycles backward. Paper opens the catalog. Use a supported material to craft. /workshop shape <shape> selects directly; /workshop batch <1-64> sets quantity, limited by materials and inventory space.
            Carpenter: oak, dark oak, birch, acacia planks. Mason: stone, sandstone, cobbled deepslate, quartz block. Ceramicist: bricks, terracotta, blue/green terracotta. Metalsmith: copper/iron/gold ingots. Glazier: glass.
            Lighting costs glowstone; Signalworks also costs redstone. Storage and Gallery pieces need a chest; Hearthworks appliances need a furnace. /workshop inspect shows the held piece's worktable and exact cost. /workshop recycle refunds base material from held pieces, not extra ingredients. Shape and batch save per player across reconnects. Missing add-on shapes fall back until available again.""");
        // The key doubles as the link label in overview(), where it is also appended to /workshop
        // guide to form the click command, so renaming a key changes the command players run.
        TOPICS.put("catalog", """
            FIND BUILDING PIECES
            /workshop browse opens the visual catalog. Add search words to filter by shape, material, station or collection: /workshop browse marble terrace. All words must match. /workshop collections lists installed expansions.
            Choose a material and shape in the catalog, then use the material on a compatible worktable to craft. Previews do not give free items. Paper on a worktable opens its catalog. /workshop shape <shape> supports tab completion.
            Optional collection names appear only when their add-ons are installed; guide topics remain available as reference.""");
        TOPICS.put("furniture", """
            USE YOUR FURNITURE
            Core chairs and benches: empty-hand use to sit; sneak to dismount. Seats need clear headroom and cannot be occupied or waterlogged. Sneak-empty-hand use rotates instead.
            Core tables: empty-hand use opens a 3x3 crafting grid. Ingredients and cursor contents return when closed. Cabinetry storage benches and cabinets open storage instead of seating.
            Gallery add-on: use a held item on an empty stand to display one; empty-hand use retrieves it. Occupied stands do not swap. Hoppers insert/extract; builder tools keep their normal action.
            Passageways add-on: gates open by hand or redstone. Other decorative furniture has no inventory or special interaction unless documented.""");
        TOPICS.put("tools", """
            BUILDER TOOLS
            Architect's Mallet: use to rotate a Workshop piece clockwise; sneak-use reverses. Waterlogging and stored contents are preserved. Symmetric pieces may look unchanged.
            Design Pencil: sample a placed piece to select and remember its shape. The design stays in that pencil when stored or shared. Use it on a compatible worktable to restore the shape after reconnecting. Sampling another piece replaces it; unavailable add-on designs leave selection unchanged. It copies neither items nor contents.
            Surveyor's Rod: click an anchor, then another block to measure inclusive dimensions, distance and floor/wall/shell estimates. Sneak-use moves the anchor. Estimates assume full blocks and no openings; floor, walls and shell are alternatives, not quantities to add. Anchors reset on reconnect or dimension change.
            Tools are reusable and require build permission. Pick up a stick to unlock their crafting recipes.""");
        // This and the add-on topics below are listed no matter what is installed; nothing in this
        // class checks whether an add-on is present.
        TOPICS.put("arcades", """
            ARCADES ADD-ON
            Build a three-block-wide bay: place two pier bases with one empty block between, then a pier and impost on each. Facing north, put arch_left over the west support, arch_crown in the middle and arch_right over the east support. All pieces must face north. Add cornices above.
            Rotate the whole arrangement consistently for another direction. Repeat complete three-block bays for a colonnade; parts do not connect automatically. The central passage stays clear.
            Craft at a Mason worktable with the matching base material, or stonecut one matching core full block. All pieces rotate, waterlog and recycle. /workshop browse arcades""");
        TOPICS.put("shutters", """
            SHUTTERS ADD-ON
            Place a shutter in a one-block window opening; its frame is included. Sills go in the block below and pediments above. Each panel opens independently; stacked panels are separate blocks. Existing glass can sit behind them.
            Empty-hand use opens/closes the paired leaves. A redstone power change opens/closes them too; hand toggling is allowed between power changes. Sneak-empty-hand use or the mallet rotates the whole frame. Both poses waterlog. Frames and open leaves keep collision.
            Craft at a Carpenter worktable with one base material or stonecut one matching core full block. No redstone dust is consumed. Window boxes are empty decoration, not crop beds or storage. /workshop browse shutters""");
        TOPICS.put("hearthworks", """
            HEARTHWORKS ADD-ON
            Compact furnaces, hearth ovens, tall stoves and forge hearths use normal furnace recipes, speed and fuel. Empty-hand use opens the furnace menu. Fuel, contents, cooking progress and earned experience save with the world.
            Craft an appliance from a matching core full block plus one vanilla furnace, or use its worktable with base material plus a furnace. Recycling returns only base material. Chimneys and plinths use base material alone; chimneys are optional decoration.
            Hoppers: input above, fuel at the sides, output below. Collected output leaves experience stored until a player claims it or breaks the furnace. Sealed fireboxes keep working when waterlogged. Rotate with the mallet. /workshop browse hearthworks""");
        TOPICS.put("climbworks", """
            CLIMBWORKS ADD-ON
            Stack ladder panels and walk into their rungs to climb; sneak holds position. Rungs sit at the back edge of the block. Extend ladders one block above the platform so you can step off.
            Platform decks sit at the top of their block. Put rails in the block above. A full matching block at a deck corner bridges the gap to a support column below. Only ladder panels are climbable.
            Craft at matching Carpenter or Metalsmith worktables, or stonecut one matching core full block. Shapes rotate and waterlog. Rails can be jumped over. /workshop browse climbworks""");
        TOPICS.put("conservatory", """
            CONSERVATORY ADD-ON
            Build greenhouse walls through block centers, turn runs with explicit corners, and place roof panels above. Clerestories stack above walls; canopies have supports along their back edge. Leave an entrance opening or add a Passageways gate.
            Craft at matching Carpenter or Metalsmith worktables, or stonecut one matching core full block. Decorative glass is included in the material cost. Pieces rotate and waterlog; clear glass still has collision.
            A greenhouse is a building, with no automatic heating, ventilation or faster crop growth. Use normal farmland, light and water inside. /workshop browse conservatory""");
        TOPICS.put("pergolas", """
            PERGOLAS ADD-ON
            Build each upright from a foot, posts and a capital. Place beams at the capital's height, then roof slats in the block above. Use beam corners at turns. Trellis panels meet at block edges; explicit corners turn a screen.
            Craft at the Carpenter's Worktable or stonecut one matching core full block. Rotate with the mallet or sneak-empty-hand use. All pieces waterlog and recycle.
            These fixed parts do not connect automatically. Slatted roofs have openings; trellises are decorative screens and do not function as ladders. /workshop browse pergolas""");
        // Counts and material names in the text, such as 32 pieces, are plain strings printed
        // verbatim; nothing in this class derives or checks them.
        TOPICS.put("terraces", """
            TERRACES ADD-ON
            Install Grand Workshop: Terraces to add 32 pieces in honey oak, walnut, limestone and marble. /workshop browse terraces finds them. Craft at matching worktables or stonecut one matching core full block into one piece.
            Decks occupy the top of their block. Place railings in the block above. Corbels replace deck blocks at the same height along an edge; their stepped underside stays within that block.
            Straight railings join across their width. Use explicit corners at turns and end posts to finish a run. These fixed shapes do not connect automatically. Railings are one block high and can be jumped over. Use a mallet or sneak-empty-hand use to rotate. Pieces support waterlogging and recycling.""");
        TOPICS.put("gardening", """
            CULTIVATION ADD-ON
            Watering can recipe: four copper ingots around an empty bucket. Use source water to fill 64 charges, then farmland or its crop to moisten up to nine plots. Sneak-use targets one. Each changed plot costs one charge; watering does not instantly grow crops.
            Seed planter recipe: planks in the two top corners, iron ingots down the middle and bottom center. Hold wheat/beetroot seeds, carrots or potatoes in your offhand and use farmland to plant up to nine empty plots. Sneak-use targets one. Existing crops are preserved.
            These tools require the Cultivation add-on. Decorative Garden Courts is a separate optional collection.""");
        // As the last entry, this topic appears last in overview() and at the end of the
        // unknown-topic list.
        TOPICS.put("porter", """
            COMPANIONS ADD-ON
            Craft a Porter Assembly Kit: top row copper/copper/copper; middle copper/chest/copper; bottom iron/redstone/iron. Use the kit on a block beside clear space. The player assembling it becomes its owner.
            Empty-hand use switches follow/wait. Sneak-use opens nine cargo slots for the owner. Copper repairs four health per ingot.
            While following, it collects nearby Workshop building pieces dropped by its owner, respecting pickup delay and cargo space. Waiting stops collection. It leaves other players' drops and unowned drops alone. Cargo saves with the entity and drops on death; the kit is not refunded. Ordinary hazards can hurt it.""");
    }

    /**
     * Returns 1 when something was sent through m_288197_ and 0 for an unknown topic, so callers
     * can tell the two apart. topic must be non-null, because isEmpty() is called on it before any
     * lookup.
     */
    static int show(CommandSourceStack source, String topic) {
        // An empty string means no topic was given, so the overview is sent instead of a lookup;
        // the method reference places the call to overview() inside the supplier.
        if (topic.isEmpty()) {
            source.m_288197_(WorkshopGuide::overview, false);
            return 1;
        }
        // An exact key lookup; null is the only signal for an unknown name, since every stored
        // value is a non-null string.
        String text = TOPICS.get(topic);
        if (text == null) {
            // The list of valid names is rebuilt from keySet on each call, in insertion order
            // (e.g. "Choose: crafting, catalog, furniture, ..."), and goes through m_81352_ rather
            // than the path used for shown topics.
            source.m_81352_(Component.m_237113_(
                "Unknown guide topic. Choose: " + String.join(", ", TOPICS.keySet())));
            return 0;
        }
        // Sends the topic text, one newline, then a link labelled All guide topics that runs
        // /workshop guide with no argument.
        source.m_288197_(() -> Component.m_237113_(text).m_130946_("\n")
            .m_7220_(link("All guide topics", "/workshop guide")), false);
        return 1;
    }

    /**
     * Builds a new component on each call: a header line with two command links first, then one
     * link per topic in TOPICS order.
     */
    static MutableComponent overview() {
        MutableComponent message = Component.m_237113_("GRAND WORKSHOP\nStart with ")
            .m_7220_(link("the visual catalog", "/workshop browse"))
            .m_130946_(" or use paper on a worktable. ")
            .m_7220_(link("Installed expansions", "/workshop collections"))
            .m_130946_("\nChoose a guide topic (or type /workshop guide <topic>):\n");
        // first suppresses the separator before the opening link, giving "crafting | catalog |
        // ..." with no leading or trailing bar.
        boolean first = true;
        for (String topic : TOPICS.keySet()) {
            if (!first) {
                message.m_130946_(" | ");
            }
            first = false;
            // Each label is the raw key and its command is "/workshop guide " plus that key, e.g.
            // "/workshop guide porter".
            message.m_7220_(link(topic, "/workshop guide " + topic));
        }
        return message;
    }

    /**
     * Styles the label with ChatFormatting.AQUA and m_131162_(true), attaches a RUN_COMMAND click
     * event for command, and adds a hover event whose text is the command itself, so players can
     * see exactly what will run before they click.
     */
    private static MutableComponent link(String label, String command) {
        return Component.m_237113_(label)
            .m_130938_(style -> style.m_131140_(ChatFormatting.AQUA)
                .m_131162_(true)
                .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command))
                .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_(command))));
    }
}
