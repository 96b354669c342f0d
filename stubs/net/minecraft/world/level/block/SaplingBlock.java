package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.storage.loot.LootTable;

/** Stand-in for Minecraft's SaplingBlock; its species' leaves drop it now and then, a stick more rarely. */
public class SaplingBlock extends Block {
    private final TreeConfiguration tree;

    public SaplingBlock(String name, Block log, Block leaves) {
        super(name);
        tree = new TreeConfiguration(log.defaultBlockState(), leaves.defaultBlockState(), 5);
        MinecraftServer.LOOT_TABLES.put(leaves.getLootTable().get(), new LootTable(Map.of(asItem(), .05f, Items.STICK, .02f)));
    }

    public boolean isRandomlyTicking(BlockState state) { return true; }

    public boolean canSurvive(BlockState state, ServerLevel level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        return below.is(Blocks.DIRT) || below.is(Blocks.GRASS_BLOCK);
    }

    /** One tick in seven it makes room for the trunk and grows, or stays when the tree is refused. */
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (random.nextInt(7) == 0) {
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 4);
            if (!new TreeFeature().place(level, pos, tree)) {
                level.setBlock(pos, state, 4);
            }
        }
    }
}
