/*
 * Holds the catalog as plain static tables with no behavior: material rows, shape names, per-shape
 * box geometry and per-worktable box geometry. SHAPES and BOXES are parallel arrays, so index i of
 * one describes index i of the other, and both have twenty-three entries; a shape added or
 * reordered in one must be matched in the other. Column 2 of MATERIALS names five distinct
 * worktables, and STATION_BOXES holds one kit for each.
 */
package dev.brabezo;

/** The full building catalog: sixteen materials across twenty-three shape silhouettes. */
final class Catalog {
    /**
     * Each row is a name prefix, the input item id, and a worktable name. Column 0 starts every
     * block name. Column 2 picks the base block properties and the worktable that crafts the
     * material.
     */
    static final String[][] MATERIALS = {
        {"honey_oak", "oak_planks", "carpenter"},
        {"walnut", "dark_oak_planks", "carpenter"},
        {"ivory_birch", "birch_planks", "carpenter"},
        {"red_cedar", "acacia_planks", "carpenter"},
        {"limestone", "stone", "mason"},
        {"sandstone", "sandstone", "mason"},
        {"slate", "cobbled_deepslate", "mason"},
        {"marble", "quartz_block", "mason"},
        {"fired_brick", "bricks", "ceramicist"},
        {"terracotta", "terracotta", "ceramicist"},
        {"cobalt_ceramic", "blue_terracotta", "ceramicist"},
        {"jade_ceramic", "green_terracotta", "ceramicist"},
        {"copper", "copper_ingot", "metalsmith"},
        {"iron", "iron_ingot", "metalsmith"},
        {"brass", "gold_ingot", "metalsmith"},
        {"frosted_glass", "glass", "glazier"}
    };
    /**
     * Shape suffixes in a fixed order. That order is the index into BOXES, so position 0, "block",
     * pairs with the full cube, and positions 20 to 22, slab, stairs and wall, pair with the three
     * null entries.
     */
    static final String[] SHAPES = {
        "block", "floor_tile", "raised_tile", "pillar", "column_base", "column_capital",
        "beam", "crossbeam", "roof", "roof_ridge", "arch", "window_frame",
        "railing", "table", "chair", "bench", "shelf", "planter",
        "corbel", "lattice", "slab", "stairs", "wall"
    };
    /**
     * Each inner array of six numbers is one box, given as its lower corner x, y, z and then its
     * upper corner x, y, z on a 0 to 16 grid. A shape is the union of its boxes. For example,
     * floor_tile's single box {0, 0, 0, 16, 2, 16} spans the full footprint and is two units tall,
     * while pillar's {4, 0, 4, 12, 16, 12} is an eight-by-eight post centered at 8. The last three
     * entries are null, so any loop over an entry must check for null first or it throws a
     * NullPointerException.
     */
    static final double[][][] BOXES = {
        {{0, 0, 0, 16, 16, 16}},
        {{0, 0, 0, 16, 2, 16}},
        {{0, 0, 0, 16, 4, 16}},
        {{4, 0, 4, 12, 16, 12}},
        {{1, 0, 1, 15, 3, 15}, {3, 3, 3, 13, 6, 13}, {4, 6, 4, 12, 16, 12}},
        {{4, 0, 4, 12, 10, 12}, {3, 10, 3, 13, 13, 13}, {1, 13, 1, 15, 16, 15}},
        {{0, 10, 4, 16, 16, 12}},
        {{0, 10, 4, 16, 16, 12}, {4, 10, 0, 12, 16, 16}},
        {{0, 0, 0, 16, 4, 16}, {0, 4, 4, 16, 8, 16}, {0, 8, 8, 16, 12, 16}, {0, 12, 12, 16, 16, 16}},
        {{0, 0, 0, 16, 4, 16}, {0, 4, 3, 16, 8, 13}, {0, 8, 6, 16, 12, 10}},
        {{0, 0, 5, 3, 16, 11}, {13, 0, 5, 16, 16, 11}, {3, 12, 5, 13, 16, 11}, {3, 9, 5, 5, 12, 11}, {11, 9, 5, 13, 12, 11}},
        {{0, 0, 6, 3, 16, 10}, {13, 0, 6, 16, 16, 10}, {3, 0, 6, 13, 3, 10}, {3, 13, 6, 13, 16, 10}, {7, 3, 7, 9, 13, 9}},
        {{1, 0, 6, 3, 14, 10}, {13, 0, 6, 15, 14, 10}, {0, 12, 5, 16, 16, 11}, {3, 5, 7, 13, 7, 9}, {7, 0, 7, 9, 12, 9}},
        {{0, 12, 0, 16, 16, 16}, {1, 0, 1, 4, 12, 4}, {12, 0, 1, 15, 12, 4}, {1, 0, 12, 4, 12, 15}, {12, 0, 12, 15, 12, 15}},
        {{2, 7, 2, 14, 10, 14}, {2, 0, 2, 5, 7, 5}, {11, 0, 2, 14, 7, 5}, {2, 0, 11, 5, 16, 14}, {11, 0, 11, 14, 16, 14}, {5, 12, 12, 11, 16, 14}},
        {{0, 7, 2, 16, 10, 14}, {1, 0, 3, 4, 7, 13}, {12, 0, 3, 15, 7, 13}},
        {{0, 0, 12, 16, 16, 16}, {0, 0, 0, 16, 2, 12}, {0, 7, 0, 16, 9, 12}, {0, 14, 0, 16, 16, 12}},
        {{1, 0, 1, 15, 3, 15}, {1, 3, 1, 4, 12, 15}, {12, 3, 1, 15, 12, 15}, {4, 3, 1, 12, 12, 4}, {4, 3, 12, 12, 12, 15}},
        {{0, 12, 0, 16, 16, 16}, {2, 8, 4, 14, 12, 16}, {4, 4, 8, 12, 8, 16}, {6, 0, 12, 10, 4, 16}},
        {{0, 0, 7, 2, 16, 9}, {7, 0, 7, 9, 16, 9}, {14, 0, 7, 16, 16, 9}, {0, 0, 7, 16, 2, 9}, {0, 7, 7, 16, 9, 9}, {0, 14, 7, 16, 16, 9}},
        null, null, null
    };
    // one kit per worktable, in carpenter, mason, ceramicist, metalsmith, glazier order
    static final double[][][] STATION_BOXES = {
        {{0, 10, 0, 16, 13, 16}, {1, 0, 1, 4, 10, 4}, {12, 0, 1, 15, 10, 4}, {1, 0, 12, 4, 10, 15}, {12, 0, 12, 15, 10, 15}, {2, 13, 11, 14, 16, 14}},
        {{1, 0, 1, 15, 3, 15}, {3, 3, 3, 13, 10, 13}, {0, 10, 0, 16, 13, 16}, {4, 13, 4, 12, 16, 12}},
        {{2, 0, 2, 5, 10, 5}, {11, 0, 2, 14, 10, 5}, {2, 0, 11, 5, 10, 14}, {11, 0, 11, 14, 10, 14}, {0, 10, 0, 16, 12, 16}, {4, 12, 4, 12, 14, 12}, {6, 14, 6, 10, 16, 10}},
        {{2, 0, 2, 14, 4, 14}, {5, 4, 4, 11, 10, 12}, {1, 10, 2, 15, 14, 14}, {3, 14, 3, 13, 16, 13}},
        {{0, 10, 0, 16, 12, 16}, {1, 0, 1, 4, 10, 4}, {12, 0, 1, 15, 10, 4}, {1, 0, 12, 4, 10, 15}, {12, 0, 12, 15, 10, 15}, {2, 12, 11, 14, 16, 13}, {2, 12, 3, 5, 14, 8}},
    };
}
