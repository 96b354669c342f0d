package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

/** Stand-in for Minecraft's BlockTags; each Block says which it is in. */
public final class BlockTags {
    public static final TagKey<Block> LOGS = new TagKey<>("logs"), LEAVES = new TagKey<>("leaves"), REPLACEABLE = new TagKey<>("replaceable");
}
