package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

/** Stand-in for Minecraft's TreeFeature: a straight trunk under a square crown. */
public class TreeFeature {
    public static boolean validTreePos(LevelSimulatedReader level, BlockPos pos) {
        return level.getBlockState(pos).isAir() || level.getBlockState(pos).is(BlockTags.REPLACEABLE);
    }

    public static boolean isAirOrLeaves(LevelSimulatedReader level, BlockPos pos) {
        return level.getBlockState(pos).isAir() || level.getBlockState(pos).is(BlockTags.LEAVES);
    }

    /** How many cells above the root are free, up to the height asked. */
    private int getMaxFreeTreeHeight(WorldGenLevel level, int maxTreeHeight, BlockPos treePos, TreeConfiguration config) {
        for (int i = 1; i <= maxTreeHeight; i++) {
            if (!validTreePos(level, treePos.offset(0, i, 0))) {
                return i - 1;
            }
        }
        return maxTreeHeight;
    }

    /** Refused when the free height is short; trunk and leaves go only where the checks allow. */
    public boolean place(WorldGenLevel level, BlockPos pos, TreeConfiguration config) {
        int height = config.height();
        if (getMaxFreeTreeHeight(level, height, pos, config) < height) {
            return false;
        }
        for (int y = 0; y < height; y++) {
            if (validTreePos(level, pos.offset(0, y, 0))) {
                level.setBlock(pos.offset(0, y, 0), config.trunk(), 19);
            }
        }
        for (int y = height - 3; y <= height; y++) {
            int radius = y < height - 1 ? 2 : 1;
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    if ((x != 0 || z != 0 || y == height) && isAirOrLeaves(level, pos.offset(x, y, z))) {
                        level.setBlock(pos.offset(x, y, z), config.foliage(), 19);
                    }
                }
            }
        }
        return true;
    }
}
