package net.minecraft.server;

import gallavo.vanilaplus.StuffWeNeed;
import java.util.*;
import net.fabricmc.loader.Entrypoints;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.AABB;

/**
 * The start, in the game's place: a small world (an oak, a birch, a spruce sapling under a stone,
 * a player feeding two animals) run for the ticks its first argument gives, at randomTickSpeed 300.
 * A second argument ("client" or "fabric-datagen") also runs those entrypoints.
 */
public final class Main {
    /**
     * Unlike the game's Main, which starts a dedicated server on a saved world and runs until
     * stopped, this builds a fixed world, runs args[0] ticks and prints block, item and animal
     * summaries.
     */
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        if (args.length > 1) {
            Entrypoints.start(args[1]);
        }
        ServerLevel level = new ServerLevel(server);
        for (int i = 0; i < 625; i++) {
            set(level, i % 25 - 12, 63, i / 25 - 12, Blocks.GRASS_BLOCK);
        }
        for (int i = 0; i < 9; i++) { // three logs under nine leaves
            set(level, i % 3 - 5, 67, i / 3 - 1, Blocks.OAK_LEAVES);
            set(level, i % 3 + 3, 67, i / 3 - 1, Blocks.BIRCH_LEAVES);
            set(level, -4, 64 + i / 3, 0, Blocks.OAK_LOG);
            set(level, 4, 64 + i / 3, 0, Blocks.BIRCH_LOG);
        }
        set(level, 0, 64, -8, Blocks.SPRUCE_SAPLING);
        set(level, 0, 66, -8, Blocks.STONE);
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(.5, 64, 3.5);
        level.addFreshEntity(player);
        for (int i = 0; i < 2; i++) {
            Animal animal = new Animal(level);
            animal.setPos(i, 64, 8);
            level.addFreshEntity(animal);
            animal.setInLove(player);
        }
        level.getGameRules().set(GameRules.RANDOM_TICK_SPEED, 300);

        Map<String, Integer> before = count(level);
        for (int i = Integer.parseInt(args[0]); i > 0; i--) {
            server.tickServer();
        }
        AABB area = new AABB(new BlockPos(0, 64, 0)).inflate(16);
        List<Animal> animals = level.getEntitiesOfClass(Animal.class, area);
        System.out.println("After " + args[0] + " ticks (animals aged " + Integer.parseInt(args[0]) / 600 + " steps), blocks: " + before + " -> " + count(level)
                + "\nnatural items lying: " + level.getEntitiesOfClass(ItemEntity.class, area).stream()
                        .filter(item -> item.getItem().get(StuffWeNeed.NATURAL_ITEM) != null).map(item -> item.getItem().getItem()).toList()
                + "\nanimals: 2 -> " + animals.size() + ", health " + animals.stream().map(Animal::getHealth).toList());
    }

    private static void set(ServerLevel level, int x, int y, int z, Block block) {
        level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
    }

    private static Map<String, Integer> count(ServerLevel level) {
        Map<String, Integer> counts = new TreeMap<>();
        for (int i = 0; i < 33 * 33 * 32; i++) {
            counts.merge(level.getBlockState(new BlockPos(i % 33 - 16, 64 + i / 33 / 33, i / 33 % 33 - 16)).getBlock().toString(), 1, Integer::sum);
        }
        counts.remove("air");
        return counts;
    }
}
