/*
 * Lets feature-placed trees ignore whatever is in their way: every position counts as valid and as
 * air or leaves, and the free-height check always grants the full requested height.
 */
package gallavo.vanilaplus.mixin;

import gallavo.vanilaplus.StuffWeNeed;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(TreeFeature.class)
public class OverrideTreeGen {
    @Inject(method = "validTreePos", at = @At(value = "HEAD"), cancellable = true)
    private static void growTreeInject(LevelSimulatedReader level, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        // Logs at info level on every call; setting the return value also cancels the vanilla
        // body, since the callback is cancellable.
        StuffWeNeed.LOGGER.info("Is valid pos called!");
        cir.setReturnValue(true);
    }
    @Inject(method = "isAirOrLeaves", at = @At(value = "HEAD"), cancellable = true)
    private static void isAirOrLeavesInject(LevelSimulatedReader level, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(true);
    }
    @Inject(method = "getMaxFreeTreeHeight", at = @At(value = "HEAD"), cancellable = true)
    private void getMaxFreeTreeHeight(WorldGenLevel level, int maxTreeHeight, BlockPos treePos, TreeConfiguration config, CallbackInfoReturnable<Integer> cir) {
        // Returning maxTreeHeight unchanged means no block above the trunk can shorten the tree.
        cir.setReturnValue(maxTreeHeight);
        cir.cancel();
    }
}
