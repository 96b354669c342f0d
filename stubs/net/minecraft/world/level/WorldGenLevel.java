package net.minecraft.world.level;

/** Stand-in for Minecraft's WorldGenLevel. */
public interface WorldGenLevel extends LevelSimulatedReader {
    boolean setBlock(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state, int flags);
}
