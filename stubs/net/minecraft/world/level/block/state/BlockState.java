package net.minecraft.world.level.block.state;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.*;

/** Stand-in for Minecraft's BlockState: a block and the tags it is in. */
public record BlockState(Block getBlock, Set<TagKey<Block>> tags) {
    public boolean is(Block block) { return getBlock == block; }
    public boolean is(TagKey<Block> tag) { return tags.contains(tag); }
    /**
     * Only AIR counts here; Minecraft also counts cave and void air.
     */
    public boolean isAir() { return getBlock == Blocks.AIR; }
    public boolean canSurvive(ServerLevel level, BlockPos pos) { return getBlock.canSurvive(this, level, pos); }
}
