package gallavo.vanilaplus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Spreads existing logs and their leaves near players. All state is static and shared by every
 * level, and TREE_POWER is keyed by position alone, not by dimension.
 */
public class TreeGrowthController {

    private static final RandomSource RANDOM = RandomSource.create();
    /**
     * Counts level ticks, not server ticks, because tick runs on START_LEVEL_TICK once for each
     * loaded level.
     */
    private static int TICK = 0;
    /**
     * The first interval is 50 to 149 ticks.
     */
    private static int UPDATE_TICK = 50 + RANDOM.nextInt(100);

    private static final HashMap<BlockPos, Integer> TREE_POWER = new HashMap<>();
    private static final HashSet<BlockPos> PLACED_LOGS = new HashSet<>();

    public static void tick(ServerLevel level) {
        TICK += 1;
        if (TICK >= UPDATE_TICK) {
            TICK = 0;
            var tick_speed =
                    level.getGameRules().get(GameRules.RANDOM_TICK_SPEED);
            // The divisor is randomTickSpeed / 25, floored at 1. At the default of 3 it is 1,
            // giving 1 to 899 ticks. At 100 it is 4, giving 1 to 224.
            UPDATE_TICK = Math.max(1, RANDOM.nextInt(900) / Math.max(1, tick_speed / 25));

            // Only players above sea level minus 10 drive growth, so players deep underground
            // trigger none.
            List<ServerPlayer> players = level.getPlayers(serverPlayer -> serverPlayer.blockPosition().getY() > (level.getSeaLevel() - 10));
            players.forEach(player -> {
                /* Select if to grow from player's position */
                for (int i = 0; i < 5; i++) {
                    BlockPos around = player.blockPosition();
                    BlockPos pos = selectRandomPos(level, around);
                    executeUpdate(pos, level, player);
                }

                /* Select if to grow from an existing log */
                BlockPos pos2 = TREE_POWER.keySet()
                        .stream()
                        .findAny()
                        .orElse(null);
                // findAny on this sequential stream returns the first key in iteration order, so
                // the same tracked log keeps being picked until its entry is removed.
                if (pos2 != null) {
                    executeUpdate(pos2, level, player);
                }
            });
        }
    }

    /**
     * Picks a column within 10 blocks of the player on x and z. The y is one to three blocks under
     * the WORLD_SURFACE height, so the topmost block or just beneath it.
     */
    private static BlockPos selectRandomPos(ServerLevel level, BlockPos around) {
        int x = around.getX() + RANDOM.nextInt(21) - 10;
        int z = around.getZ() + RANDOM.nextInt(21) - 10;
        int y = level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z) - RANDOM.nextInt(3) - 1;
        return new BlockPos(x, y, z);
    }

    private static void executeUpdate(BlockPos pos, ServerLevel level, ServerPlayer nearestPlayer) {
        // Checked first so no block below is read from an unloaded chunk. The entry is dropped
        // either way.
        if (!level.isLoaded(pos)) {
            TREE_POWER.remove(pos);
            return; // Not loaded, skip
        }
        if(level.getBlockState(pos).is(BlockTags.LOGS)) {
            tryGrowLog(level, pos);
        } else {
            TREE_POWER.remove(pos);
        }
    }

    /**
     * Each log position gets 15 growth steps. The first passing check stores 15, each step places
     * one log and stores one less, and at 0 the entry is removed. New logs are not stored and are
     * only reached by later sampling.
     */
    private static void tryGrowLog(ServerLevel level, BlockPos pos) {
        if(!canGrowLog(level, pos)) {
            TREE_POWER.remove(pos);
            return;
        }
        // Leaves grow on every passing check, even once the power is spent.
        growLeaves(level, pos);

        if (!TREE_POWER.containsKey(pos)) {
            TREE_POWER.put(pos, 15);
        }

        int power = TREE_POWER.getOrDefault(pos, 15);
        if (power <= 0) {
            TREE_POWER.remove(pos);
            return;
        }
        BlockPos newLog = selectPosToGrow(level, pos); // logic to determine where to grow the log
        BlockState target = level.getBlockState(newLog);
        // Copies this log's state, so the new log keeps its species and axis, only into air,
        // replaceable blocks or leaves. Flag 3 updates neighbours and sends the change to clients.
        if (target.isAir() || target.is(BlockTags.REPLACEABLE) || target.is(BlockTags.LEAVES)) {
            level.setBlock(newLog, level.getBlockState(pos),3);
        }
        TREE_POWER.put(pos, power - 1);
    }

    /**
     * The 3x3x3 count includes pos itself, so 2 to 5 means one to four neighbouring logs. Leaves
     * are counted over 5x5x5 (125 cells) and only for this log's species, oak for unmapped logs.
     */
    private static boolean canGrowLog(ServerLevel level, BlockPos pos) {
        if(level.getBlockState(pos).isAir()) { // already destroyed
            return false; // can't grow
        }
        int count = 0;
        int leaves = 0;
        BlockState leavesState = TreeBlockMapper.getLeavesFor(level.getBlockState(pos)); // get the corresponding leaves block state
        for (int i = -1; i <= 1; i++) {
            for (int j = -1; j <= 1; j++) {
                for (int k = -1; k <= 1; k++) {
                    BlockPos checkPos = pos.offset(i, j, k);
                    BlockState checkState = level.getBlockState(checkPos);
                    if (checkState.is(BlockTags.LOGS)) {
                        count++;
                    }
                }
            }
        }
        for (int i = -2; i <= 2; i++) {
            for (int j = -2; j <= 2; j++) {
                for (int k = -2; k <= 2; k++) {
                    BlockPos checkPos = pos.offset(i, j, k);
                    BlockState checkState = level.getBlockState(checkPos);
                    if (checkState.is(leavesState.getBlock())) {
                        leaves++;
                    }
                }
            }
        }
        return count >= 2 && count <= 5 && leaves >= 5; // must have few neighbouring logs and enough leaves
    }
    private static void growLeaves(ServerLevel level, BlockPos pos) {
        BlockState leavesState = TreeBlockMapper.getLeavesFor(level.getBlockState(pos)); // get the corresponding leaves block state
        int n = 2 + RANDOM.nextInt(4); // 2 to 5 leaf seeds
        for (int i = 0; i < n; i++) {
            BlockPos adjacent = randomAdjacentLeafPos(pos);
            if(!canPlaceLeaf(level, adjacent)) continue;
            placeLeafCluster(level, adjacent, leavesState, 3 + RANDOM.nextInt(4)); // clusters of 3 to 6
        }
    }

    /**
     * Returns one of the 26 neighbours. The centre roll becomes straight up, so up is drawn 2/27
     * of the time and every other direction 1/27.
     */
    private static BlockPos randomAdjacentLeafPos(BlockPos pos) {
        int x = RANDOM.nextInt(3) - 1;
        int y = RANDOM.nextInt(3) - 1;
        int z = RANDOM.nextInt(3) - 1;
        if(x == 0 && y == 0 && z == 0) {
            y = 1; // ensure a non-zero offset
        }
        return pos.offset(x, y, z);
    }
    /**
     * Random walk with 1 or 2 branches per node, so depth 6 places at most 63 leaves. A branch
     * stops at any cell canPlaceLeaf rejects.
     */
    private static void placeLeafCluster(ServerLevel level, BlockPos start, BlockState leafState, int depth) {
        if(depth <= 0) {
            return; // no more branches
        }
        if(!canPlaceLeaf(level, start)) return;
        level.setBlock(start, leafState, 3); // set leaf block with block updates
        int branches = 1 + RANDOM.nextInt(2); // 1-2 branches per node
        for (int i = 0; i < branches; i++) {
            BlockPos next = start.offset(
                    RANDOM.nextInt(3) - 1,
                    RANDOM.nextInt(3) - 1,
                    RANDOM.nextInt(3) - 1
            );
            if(next.equals(start)) continue; // don't place on the same pos
            if(next.getY() < start.getY() && RANDOM.nextInt(3) != 0) continue; // prefer upward and horizontal growth
            placeLeafCluster(level, next, leafState, depth - 1);
        }
    }
    /**
     * Accepts only air or replaceable cells that are not logs or leaves, so existing trees are
     * never overwritten.
     */
    private static boolean canPlaceLeaf(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return !(state.is(BlockTags.LOGS) || state.is(BlockTags.LEAVES)) && (state.isAir() || state.is(BlockTags.REPLACEABLE));
    }

    /**
     * Downward and sideways growth shift x and z each by -1 to 1; upward growth shifts at most one
     * of them. With offsetY 0 and both shifts 0 the result is around itself, a log left as it is.
     */
    private static BlockPos selectPosToGrow(ServerLevel level, BlockPos around) {
        int offsetX = RANDOM.nextInt(3) - 1;
        int offsetZ = RANDOM.nextInt(3) - 1;
        int offsetY;

        int roll = RANDOM.nextInt(7); // 0-6 to achieve variable probabilities
        if(roll == 0) {
            offsetY = -1; // 1/7 chance to grow downwards
            offsetX = RANDOM.nextInt(3) - 1;
            offsetZ = RANDOM.nextInt(3) - 1;
        }
        else if(roll <= 2) {
            offsetY = 0; // 2/7 chance to grow sideways
        }
        else {
            offsetY = 1; // 4/7 chance to grow upwards
            roll = RANDOM.nextInt(3); // 0-2 for variable probabilities
            if(roll == 0) {
                offsetX = RANDOM.nextInt(3) - 1;
                offsetZ = 0;
            } else if(roll == 1) {
                offsetX = 0;
                offsetZ = RANDOM.nextInt(3) - 1;
            } else {
                offsetX = 0;
                offsetZ = 0;
            }
        }
        int y = around.getY() + offsetY;
        return new BlockPos(around.getX() + offsetX, y, around.getZ() + offsetZ);
    }
}
