/*
 * Limits animal breeding by a per-animal age counter and breeding count, and adds random
 * starvation damage that grows likelier with age. Every 600 aiStep ticks, AGE rises by one, the
 * animal may try to enter love mode, and it may take one point of damage; setInLove is refused
 * past the limits.
 */
package gallavo.vanilaplus.mixin;

import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Animal.class)
public abstract class MobOverride {

    @Unique private static final Random RANDOM = new Random();
    /**
     * Love mode is attempted on half of the 600-tick checks.
     */
    @Unique private final int CHANCE = 2;
    //Don't let animals breed too many times
    @Unique private static final int MAX_BREEDING_COUNT = 10;

    //Stop animals breeding after age MAX_AGE_TO_BREED;
    //their chance to die rises as they age past it
    @Unique private static final int MAX_AGE_TO_BREED = 25;

    @Unique private static final int MIN_AGE_TO_BREED = 5;

    @Unique private int BREEDING_COUNT = 0;
    /**
     * Counts this instance's 600-tick steps, not the vanilla baby age.
     */
    @Unique private int AGE = 0;
    @Unique private int TICK_COUNT = 0;

    @Shadow public abstract void setInLove(@Nullable Player player);

    @Shadow public abstract boolean isInLove();

    @Shadow public abstract void setInLoveTime(int inLoveTime);

    @Inject(method = "setInLove", at = @At("HEAD"), cancellable = true)
    private void setInLove(Player player, CallbackInfo ci) {
        // Applies to any caller, including the aiStep attempt, once spawnChildFromBreeding has run
        // ten times on this animal or AGE exceeds 25; the love timer is set to 50 and vanilla
        // setInLove is skipped.
        if (BREEDING_COUNT >= MAX_BREEDING_COUNT || AGE > MAX_AGE_TO_BREED) {
            setInLoveTime(50);
            ci.cancel();
        }
    }

    @Inject(method = "spawnChildFromBreeding", at = @At("HEAD"))
    private void spawnChildFromBreeding(ServerLevel level, Animal partner, CallbackInfo ci) {
        BREEDING_COUNT++;
    }

    @Inject(method = "aiStep", at = @At("HEAD"))
    private void aiStep(CallbackInfo ci) {
        TICK_COUNT++;
        if (TICK_COUNT % 600 != 0)
            // Only run every 600 ticks
            return;
        AGE++;

        int i = RANDOM.nextInt(CHANCE);
        if (i == 0 && !isInLove() && AGE >= MIN_AGE_TO_BREED) {
            //If too old or bred too much don't start breeding
            if (BREEDING_COUNT <= MAX_BREEDING_COUNT && AGE <= MAX_AGE_TO_BREED) {
                setInLove(null);
            }
        }

        // Damage odds are 1 in max: at AGE 5, max is 14 - (5 - 25) = 34; at AGE 30 it is 9; from
        // AGE 38 on it clamps to 1, so every check deals damage.
        int max = Math.max(1, 14 - (AGE - MAX_AGE_TO_BREED));
        int death_roll = RANDOM.nextInt(max);
        if (death_roll == 0) {
            //Hurt the animal if it fails a random check
            ((Animal) (Object) this).hurt(((Animal) (Object) this).damageSources().starve(), 1f);
        }
    }
}
