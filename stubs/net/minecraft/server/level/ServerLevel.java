package net.minecraft.server.level;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/** Stand-in for Minecraft's ServerLevel: a block store (unset cells are air), its entities and its tick. */
public class ServerLevel implements WorldGenLevel {
    private static final int MIN_Y = -64, MAX_Y = 320;
    public final RandomSource random = RandomSource.create();
    private final MinecraftServer server;
    private final GameRules gameRules = new GameRules();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        this.server = server;
        server.addLevel(this);
    }

    /** Tick listeners, then random ticks (each block by chance randomTickSpeed in 4096), then entities. */
    public void tick() {
        ServerTickEvents.START_LEVEL_TICK.invoke(this);
        int speed = gameRules.get(GameRules.RANDOM_TICK_SPEED);
        // Every stored block anywhere gets this chance each tick, whereas Minecraft random-ticks
        // only chunks within players' simulation distance, picking randomTickSpeed positions per
        // 16x16x16 section.
        for (BlockPos pos : List.copyOf(blocks.keySet())) {
            BlockState state = getBlockState(pos);
            if (random.nextInt(4096) < speed && state.getBlock().isRandomlyTicking(state)) {
                state.getBlock().randomTick(state, this, pos, random);
            }
        }
        List.copyOf(entities).stream().filter(entity -> !entity.isRemoved()).forEach(Entity::tick);
        entities.removeIf(Entity::isRemoved);
    }

    public MinecraftServer getServer() { return server; }
    public GameRules getGameRules() { return gameRules; }
    public boolean isClientSide() { return false; }
    public int getSeaLevel() { return 63; }
    public boolean isLoaded(BlockPos pos) { return pos.getY() >= MIN_Y && pos.getY() < MAX_Y; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
    public boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }
    public void addFreshEntity(Entity entity) { entities.add(entity); }

    /**
     * The flags are ignored and no neighbour updates follow. True comes back for any in-height
     * position even when the state is unchanged, where Minecraft returns false.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isLoaded(pos)) {
            blocks.remove(pos);
            if (!state.isAir()) {
                blocks.put(pos, state);
            }
        }
        return isLoaded(pos);
    }

    /** One above the top block that counts (for MOTION_BLOCKING_NO_LEAVES, leaves don't), else the bottom. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = MAX_Y - 1; y >= MIN_Y; y--) {
            BlockState state = getBlockState(new BlockPos(x, y, z));
            if (!state.isAir() && (type == Heightmap.Types.WORLD_SURFACE || !state.is(BlockTags.LEAVES))) {
                return y + 1;
            }
        }
        return MIN_Y;
    }

    private <T extends Entity> Stream<T> entities(Class<T> type) {
        return entities.stream().filter(entity -> type.isInstance(entity) && !entity.isRemoved()).map(type::cast);
    }

    /**
     * An entity counts when its position point is in the box; Minecraft checks its bounding box
     * for overlap.
     */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return entities(type).filter(entity -> box.contains(entity.getX(), entity.getY(), entity.getZ())).toList();
    }

    public List<ServerPlayer> getPlayers(Predicate<? super ServerPlayer> predicate) {
        return entities(ServerPlayer.class).filter(predicate).toList();
    }

    /** The stand-in has no game modes, so the last flag changes nothing. */
    public Player getNearestPlayer(double x, double y, double z, double distance, boolean creativePlayers) {
        return entities(Player.class).filter(player -> player.distanceToSqr(x, y, z) <= distance * distance)
                .min(Comparator.comparingDouble(player -> player.distanceToSqr(x, y, z))).orElse(null);
    }
}
