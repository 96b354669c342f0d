/*
 * Makes every leaves block tick randomly and, on about one random tick in fifty, drop its own loot
 * near a player, tagging each drop as natural so ItemEntityMixin can later plant saplings from it.
 * A drop needs a player within 30 blocks, an empty block below and at most six item entities
 * nearby; after the loot step the leaves are removed one time in six.
 */
package gallavo.vanilaplus.mixin;

import gallavo.vanilaplus.StuffWeNeed;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LeavesBlock.class)
public class OverrideLeaves {

    private static final Random RANDOM = new Random();

    /**
     * One random tick in CHANCE goes on to the player, space and item checks.
     */
    @Unique private static final int CHANCE = 50;

    @Unique private static final int AREA = 3;

    @Inject(method = "randomTick", at = @At("HEAD"))
    private void overrideLeaves(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
        int i = random.nextInt(CHANCE);
        if (i == 0) {
            Player nearestPlayer = level.getNearestPlayer(pos.getX(), pos.getY(), pos.getZ(), 30.0, false);
            if (nearestPlayer == null) {
                // No player nearby, do nothing
                return;
            }
            // Leaves with any block directly under them never drop.
            if (!level.isEmptyBlock(pos.below())) {
                return;
            }
            int count = 0;
            // The box reaches 7 blocks out from the leaf block in each direction; finding a
            // seventh item entity ends the tick with no drop and no removal.
            for(var entity : level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(7))){
                count++;
                if(count>6){
                    return;
                }
            }

            StuffWeNeed.LOGGER.info("Leaf dropped loot at {}", pos);
            var lootTableId = state.getBlock().getLootTable();
            if (lootTableId.isPresent()) {
                ResourceKey<LootTable> resourceKey = lootTableId.get();
                LootTable lootTable = level.getServer().reloadableRegistries().getLootTable(resourceKey);

                // The tool is an empty stack, so table conditions that test the tool see no item.
                LootParams params =
                        new LootParams.Builder(level)
                                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
                                .withParameter(LootContextParams.BLOCK_STATE, state)
                                .withParameter(LootContextParams.TOOL, ItemStack.EMPTY)
                                .create(LootContextParamSets.BLOCK);

                lootTable.getRandomItems(params).forEach(stack -> {
                    stack.set(StuffWeNeed.NATURAL_ITEM, true);
                    // Each stack pops at a random nearby column's surface, ignoring leaves, not at
                    // the leaf block itself.
                    Block.popResource(level, findRandomPos(pos, AREA, level, random), stack);
                });

            }
            // This roll runs whether or not the block had a loot table.
            if(random.nextInt(6) == 0) {
                // Remove the block after 1/6 chance
                level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
            }
        }
    }

    @Inject(method = "isRandomlyTicking", at = @At("HEAD"), cancellable = true)
    private void overrideIsRandomlyTicking(BlockState state, CallbackInfoReturnable<Boolean> cir) {
        // Forces random ticks for every leaves state, regardless of its properties.
        cir.setReturnValue(true);
        cir.cancel();
    }

    @Unique
    private static BlockPos findRandomPos(BlockPos pos, int area, ServerLevel level, RandomSource random) {
        // With area 3, nextInt(7) gives 0 to 6, so x and z shift by -3 to 3; y is the first height
        // above motion-blocking blocks other than leaves.
        int x = pos.getX() + random.nextInt(area * 2 + 1) - area;
        int z = pos.getZ() + random.nextInt(area * 2 + 1) - area;
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        return new BlockPos(x, y, z);
    }
}
