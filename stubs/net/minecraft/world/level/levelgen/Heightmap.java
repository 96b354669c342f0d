package net.minecraft.world.level.levelgen;

/** Stand-in for Minecraft's Heightmap: what counts as the top of a column (ServerLevel.getHeight). */
public final class Heightmap {
    public enum Types { WORLD_SURFACE, MOTION_BLOCKING_NO_LEAVES }
}
