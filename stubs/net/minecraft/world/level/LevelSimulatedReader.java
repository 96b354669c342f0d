package net.minecraft.world.level;

/** Stand-in for Minecraft's LevelSimulatedReader. */
public interface LevelSimulatedReader {
    net.minecraft.world.level.block.state.BlockState getBlockState(net.minecraft.core.BlockPos pos);
}
