package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

/** Stand-in for Minecraft's Blocks: those the mod names, their saplings and the ground. */
public final class Blocks {
    /**
     * Each block carries at most one tag here, logs for logs and wood and leaves for leaves;
     * Minecraft gives them more tags, and grass, logs and the propagule their own classes.
     */
    public static final Block AIR = new Block("air"), STONE = new Block("stone"), DIRT = new Block("dirt"), GRASS_BLOCK = new Block("grass_block"),
            OAK_LOG = log("oak_log"), OAK_WOOD = log("oak_wood"), OAK_LEAVES = new LeavesBlock("oak_leaves"),
            OAK_SAPLING = new SaplingBlock("oak_sapling", OAK_LOG, OAK_LEAVES),
            BIRCH_LOG = log("birch_log"), BIRCH_WOOD = log("birch_wood"), BIRCH_LEAVES = new LeavesBlock("birch_leaves"),
            BIRCH_SAPLING = new SaplingBlock("birch_sapling", BIRCH_LOG, BIRCH_LEAVES),
            SPRUCE_LOG = log("spruce_log"), SPRUCE_WOOD = log("spruce_wood"), SPRUCE_LEAVES = new LeavesBlock("spruce_leaves"),
            SPRUCE_SAPLING = new SaplingBlock("spruce_sapling", SPRUCE_LOG, SPRUCE_LEAVES),
            JUNGLE_LOG = log("jungle_log"), JUNGLE_WOOD = log("jungle_wood"), JUNGLE_LEAVES = new LeavesBlock("jungle_leaves"),
            JUNGLE_SAPLING = new SaplingBlock("jungle_sapling", JUNGLE_LOG, JUNGLE_LEAVES),
            ACACIA_LOG = log("acacia_log"), ACACIA_WOOD = log("acacia_wood"), ACACIA_LEAVES = new LeavesBlock("acacia_leaves"),
            ACACIA_SAPLING = new SaplingBlock("acacia_sapling", ACACIA_LOG, ACACIA_LEAVES),
            DARK_OAK_LOG = log("dark_oak_log"), DARK_OAK_WOOD = log("dark_oak_wood"), DARK_OAK_LEAVES = new LeavesBlock("dark_oak_leaves"),
            DARK_OAK_SAPLING = new SaplingBlock("dark_oak_sapling", DARK_OAK_LOG, DARK_OAK_LEAVES),
            MANGROVE_LOG = log("mangrove_log"), MANGROVE_WOOD = log("mangrove_wood"), MANGROVE_LEAVES = new LeavesBlock("mangrove_leaves"),
            MANGROVE_PROPAGULE = new SaplingBlock("mangrove_propagule", MANGROVE_LOG, MANGROVE_LEAVES),
            CHERRY_LOG = log("cherry_log"), CHERRY_WOOD = log("cherry_wood"), CHERRY_LEAVES = new LeavesBlock("cherry_leaves"),
            CHERRY_SAPLING = new SaplingBlock("cherry_sapling", CHERRY_LOG, CHERRY_LEAVES),
            PALE_OAK_LOG = log("pale_oak_log"), PALE_OAK_WOOD = log("pale_oak_wood"), PALE_OAK_LEAVES = new LeavesBlock("pale_oak_leaves"),
            PALE_OAK_SAPLING = new SaplingBlock("pale_oak_sapling", PALE_OAK_LOG, PALE_OAK_LEAVES);

    private static Block log(String name) { return new Block(name, BlockTags.LOGS); }
}
