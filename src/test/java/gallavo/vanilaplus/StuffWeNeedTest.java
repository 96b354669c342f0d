package gallavo.vanilaplus;

import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.fabricmc.loader.Entrypoints;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** Each job through the stand-in host's own start and ticks, with the mixins applied by the loader. */
class StuffWeNeedTest {
    /**
     * JUnit makes a new instance per test method, so each test has a fresh server and level. The
     * "main" entrypoints still run only for the first server, since Entrypoints keeps a JVM-wide
     * set of started kinds.
     */
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = new ServerLevel(server);

    @Test
    void hostLoadsTheModAndItsMixins() {
        assertSame(StuffWeNeed.NATURAL_ITEM, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue("stuffweneed:natural_item"));
        assertTrue(OAK_LEAVES.isRandomlyTicking(OAK_LEAVES.defaultBlockState()));
        Entrypoints.start("client");
        Entrypoints.start("fabric-datagen");
    }

    // Tree growth (TreeGrowthController, TreeBlockMapper)

    @Test
    void treesNearAPlayerGrowTheirOwnSpecies() {
        trunk(0, OAK_LOG, OAK_LEAVES);
        // i covers a 3 x 3 layer at y=65 (i < 9) and one at y=67. i = 4 is the trunk cell
        // (0,65,0), which stays a log, so 8 + 9 = 17 stones wall in and roof the trunk. With the 9
        // floor stones they make the 26 expected to stay unchanged.
        for (int i = 0; i < 18; i++) {
            set(-1 + i % 3, 65 + i / 9 * 2, i / 3 % 3 - 1, i == 4 ? OAK_LOG : STONE);
        }
        player(3, 64);
        trunk(100, BIRCH_LOG, BIRCH_LEAVES);
        player(103, 64);
        run(3000, 4096);
        assertTrue(count(OAK_LOG, 0) > 3 && count(OAK_LEAVES, 0) > 8 && count(BIRCH_LOG, 100) > 3 && count(BIRCH_LEAVES, 100) > 8);
        assertEquals(0, count(BIRCH_LEAVES, 0) + count(OAK_LEAVES, 100));
        assertEquals(9 + 17, count(STONE, 0));
    }

    @Test
    void noGrowthForADeepPlayerTooFewLeavesOfTheSpeciesOrPackedLogs() {
        trunk(0, OAK_LOG, OAK_LEAVES);
        player(0, 53);
        // Leaves alternate by i % 2: oak at i = 0, 2, 6, 8 and birch at 1, 3, 5, 7, so this site
        // starts with 4 oak leaves, the middle term of 8 + 4 + 8.
        trunk(100, OAK_LOG, OAK_LEAVES, BIRCH_LEAVES);
        player(103, 64);
        trunk(200, OAK_LOG, OAK_LEAVES);
        player(203, 64);
        // Packs x 199 to 201, y 65 and 66, z -1 to 1 with 18 logs; two of those cells are the
        // trunk's own, so the site holds 1 + 18 = 19.
        for (int i = 0; i < 18; i++) {
            set(199 + i % 3, 65 + i / 9, i / 3 % 3 - 1, OAK_LOG);
        }
        run(3000, 4096);
        assertEquals(3 + 3 + 19, count(OAK_LOG, 0, 100, 200));
        assertEquals(8 + 4 + 8, count(OAK_LEAVES, 0, 100, 200));
    }

    @Test
    void woodMapsLikeItsLogAndUnmappedBlocksToOakLeaves() {
        assertSame(BIRCH_LEAVES.defaultBlockState(), TreeBlockMapper.getLeavesFor(BIRCH_WOOD.defaultBlockState()));
        assertSame(OAK_LEAVES.defaultBlockState(), TreeBlockMapper.getLeavesFor(STONE.defaultBlockState()));
    }

    /** Three logs on stone, the leaves (species taken in turn) round the foot, where none can drop. */
    private void trunk(int x, Block log, Block... leaves) {
        for (int i = 0; i < 9; i++) {
            set(x - 1 + i % 3, 63, i / 3 - 1, STONE);
            set(x - 1 + i % 3, 64, i / 3 - 1, i == 4 ? log : leaves[i % leaves.length]);
        }
        set(x, 65, 0, log);
        set(x, 66, 0, log);
    }

    // Leaf drops (OverrideLeaves)

    @Test
    void leavesNearAPlayerDropNaturalItemsOnTheGroundAndVanish() {
        canopy(0);
        player(0, 64);
        run(100, 4096);
        assertTrue(count(OAK_LEAVES, 0) < 169);
        assertFalse(items().isEmpty());
        for (ItemEntity item : items()) {
            assertTrue(item.getItem().get(StuffWeNeed.NATURAL_ITEM));
            assertTrue(Math.abs(item.getX()) < 10 && Math.abs(item.getZ()) < 10 && item.getY() == 64);
        }
    }

    @Test
    void noDropsWithoutAPlayerOverABlockOrAmongSevenItems() {
        canopy(0);
        player(0, 20);
        canopy(100);
        player(100, 64);
        // Stone at y=66 over x 94 to 106 and z -6 to 6 sits right under every leaf of the canopy
        // at y=67.
        for (int i = 0; i < 169; i++) {
            set(94 + i % 13, 66, i / 13 - 6, STONE);
        }
        canopy(200);
        player(200, 64);
        for (int i = 0; i < 7; i++) {
            item(Items.STICK, 199 + i % 3, false);
        }
        run(500, 4096);
        assertEquals(3 * 169, count(OAK_LEAVES, 0, 100, 200));
        assertEquals(7, items().size());
    }

    /** 13 by 13 oak leaves four blocks over a stone floor that reaches three blocks further. */
    private void canopy(int x) {
        // Leaves go only where i % 19 % 16 and i / 19 % 16 are both 3 or more, that is offsets -6
        // to 6, giving 13 x 13 = 169 leaves inside a three-wide ring of air. For example, i % 19 =
        // 16 gives 0, so that column stays air.
        for (int i = 0; i < 19 * 19; i++) {
            set(x - 9 + i % 19, 63, i / 19 - 9, STONE);
            set(x - 9 + i % 19, 67, i / 19 - 9, i % 19 % 16 < 3 || i / 19 % 16 < 3 ? AIR : OAK_LEAVES);
        }
    }

    // Natural items (ItemEntityMixin)

    @Test
    void naturalSaplingPlantsItselfAfter200TicksAndAStickVanishes() {
        set(0, 63, 0, DIRT);
        set(3, 63, 0, DIRT);
        ItemEntity sapling = item(OAK_SAPLING.asItem(), 0, true);
        ItemEntity stick = item(Items.STICK, 3, true);
        // At speed 3, the game's default, both items are expected to last 200 ticks and be gone
        // within 5 more.
        run(200, 3);
        assertFalse(sapling.isRemoved() || stick.isRemoved());
        run(5, 3);
        assertTrue(sapling.isRemoved() && stick.isRemoved());
        assertSame(OAK_SAPLING, at(0, 64));
        assertSame(AIR, at(3, 64));
    }

    @Test
    void saplingOverStoneAndUnflaggedItemsStay() {
        set(0, 63, 0, STONE);
        set(3, 63, 0, DIRT);
        ItemEntity overStone = item(OAK_SAPLING.asItem(), 0, true);
        ItemEntity unflagged = item(OAK_SAPLING.asItem(), 3, false);
        run(300, 3);
        assertFalse(overStone.isRemoved() || unflagged.isRemoved());
        assertTrue(at(0, 64) == AIR && at(3, 64) == AIR);
    }

    // Animals (MobOverride)

    @Test
    void animalsBreedThenAgeInSteps() {
        Animal a = animal(0);
        Animal b = animal(1);
        a.setInLove(null);
        b.setInLove(null);
        run(61, 3);
        assertEquals(3, animals().size());
        animals().forEach(Entity::discard);
        Animal old = animal(0);
        // 600 ticks make a step. Health is expected to drop by 1 exactly at tick 600 * 38 = 22800
        // and again at 23400, with no change in between.
        run(600 * 38 - 1, 3);
        float health = old.getHealth();
        run(1, 3);
        assertEquals(health - 1, old.getHealth());
        run(599, 3);
        assertEquals(health - 1, old.getHealth());
        run(1, 3);
        assertEquals(health - 2, old.getHealth());
    }

    @Test
    void loveTimeIs50After10Breedings() {
        Animal a = animal(0);
        Animal b = animal(1);
        for (int i = 0; i < 11; i++) {
            a.setInLove(null);
            b.setInLove(null);
            run(50, 3);
            assertEquals(i < 10, a.isInLove());
            run(20, 3);
        }
        // The 12 are 2 parents and 10 children. In round eleven love lasts only 50 ticks, short of
        // the 60 shared ticks breeding needs, so no child is born.
        assertEquals(12, animals().size());
    }

    @Test
    void noLoveByItselfBelow5StepsAndLoveTime50Past25() {
        Animal old = animal(0);
        for (int i = 0; i < 2999; i++) {
            run(1, 3);
            assertFalse(old.isInLove());
        }
        // Tops the old animal up to 600 * 26 = 15600 ticks, past 25 steps, before the young one
        // arrives.
        run(600 * 26 - 2999, 3);
        Animal young = animal(1);
        old.setInLove(null);
        young.setInLove(null);
        run(50, 3);
        assertFalse(old.isInLove());
        run(20, 3);
        assertEquals(2, animals().size());
    }

    // Feature trees (OverrideTreeGen)

    @Test
    void saplingGrowsToFullHeightThroughStone() {
        set(0, 63, 0, DIRT);
        set(0, 64, 0, BIRCH_SAPLING);
        set(0, 66, 0, STONE);
        set(1, 68, 0, STONE);
        run(100, 4096);
        for (int y = 64; y < 69; y++) {
            assertSame(BIRCH_LOG, at(0, y));
        }
        assertTrue(at(0, 69) == BIRCH_LEAVES && at(1, 68) == BIRCH_LEAVES);
    }

    /**
     * ServerLevel ticks a block when random.nextInt(4096) < speed. So 4096 ticks every randomly
     * ticking block on every tick, and 3 gives each a 3-in-4096 chance.
     */
    private void run(int ticks, int randomTickSpeed) {
        level.getGameRules().set(GameRules.RANDOM_TICK_SPEED, randomTickSpeed);
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    private void set(int x, int y, int z, Block block) {
        level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
    }

    private Block at(int x, int y) {
        return level.getBlockState(new BlockPos(x, y, 0)).getBlock();
    }

    /** How many of the block stand within 25 blocks of (x, 64, 0), for each x. */
    private int count(Block block, int... xs) {
        int count = 0;
        for (int x : xs) {
            // i walks a 51 x 51 x 40 box: i % 51 gives x - 25 to x + 25, i / 51 % 51 gives z -25
            // to 25, and i / 51 / 51 gives y 44 to 83. For example, i = 2601 is (x - 25, 45, -25).
            for (int i = 0; i < 51 * 51 * 40; i++) {
                count += level.getBlockState(new BlockPos(x - 25 + i % 51, 44 + i / 51 / 51, i / 51 % 51 - 25)).is(block) ? 1 : 0;
            }
        }
        return count;
    }

    private <T extends Entity> T add(T entity, double x, double y) {
        entity.setPos(x + .5, y, .5);
        level.addFreshEntity(entity);
        return entity;
    }

    private void player(int x, int y) {
        add(new ServerPlayer(level), x, y);
    }

    private Animal animal(int x) {
        return add(new Animal(level), x, 64);
    }

    private ItemEntity item(Item item, int x, boolean natural) {
        ItemStack stack = new ItemStack(item);
        if (natural) {
            stack.set(StuffWeNeed.NATURAL_ITEM, true);
        }
        return add(new ItemEntity(level, 0, 0, 0, stack), x, 64);
    }

    private List<ItemEntity> items() {
        // The unit box at (100, 64, 0) grown by 120 spans x -20 to 221 and z -120 to 121, taking
        // in items from all three sites at x 0, 100 and 200.
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(new BlockPos(100, 64, 0)).inflate(120));
    }

    private List<Animal> animals() {
        return level.getEntitiesOfClass(Animal.class, new AABB(new BlockPos(0, 64, 0)).inflate(20));
    }
}
