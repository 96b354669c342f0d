package net.minecraft.world.level.levelgen.feature.configurations;

/** Stand-in for Minecraft's TreeConfiguration: a species' trunk, foliage and height. */
public record TreeConfiguration(net.minecraft.world.level.block.state.BlockState trunk, net.minecraft.world.level.block.state.BlockState foliage, int height) {
}
