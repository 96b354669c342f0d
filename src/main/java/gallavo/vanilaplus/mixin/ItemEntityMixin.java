/*
 * Turns naturally dropped items into new saplings. Once an item entity flagged as natural has
 * lived over 200 ticks on the server, a sapling item plants its block where the entity stands, and
 * any other natural item is removed. Items without the flag run the vanilla tick unchanged.
 */
package gallavo.vanilaplus.mixin;

import gallavo.vanilaplus.StuffWeNeed;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemEntity.class)
public abstract class ItemEntityMixin {
    @Shadow public abstract ItemStack getItem();

    @Shadow public abstract int getAge();

    @Shadow public abstract BlockPos getBlockPosBelowThatAffectsMyMovement();

    @Inject(method = "tick", at = @At("HEAD"))
    private void tick(CallbackInfo ci) {
        var self = ((ItemEntity) (Object) this);
        // A missing component and an explicit false both leave the entity alone.
        if (self.getItem().get(StuffWeNeed.NATURAL_ITEM) == null
                || !self.getItem().get(StuffWeNeed.NATURAL_ITEM))
            return;
        if (self.level().isClientSide())
            return;
        if (self.getAge() > 200) {
            ItemStack stack = getItem();
            if (stack.getItem() instanceof BlockItem blockItem) {
                if (blockItem.getBlock() instanceof SaplingBlock sapling) {
                    if (getAge() > 200) {
                        BlockPos ground = self.blockPosition();
                        BlockState saplingState = sapling.defaultBlockState();
                        // When the sapling cannot survive here, the entity is kept, so the check
                        // repeats on each later tick.
                        if (!saplingState.canSurvive(self.level(), ground)) {
                            return;
                        }

                        StuffWeNeed.LOGGER.info("Placing sapling at {}", ground);
                        self.level().setBlockAndUpdate(ground, sapling.defaultBlockState());
                    }
                }
            }

            // Reached for placed saplings and for every non-sapling natural item; the whole stack
            // goes, whatever its count.
            self.discard();
        }
    }
}
