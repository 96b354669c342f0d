package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's LeavesBlock: the host's own leaves neither tick nor decay. */
public class LeavesBlock extends Block {
    public LeavesBlock(String name) { super(name, BlockTags.LEAVES); }
    public boolean isRandomlyTicking(BlockState state) { return false; }
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
}
