package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import org.jspecify.annotations.Nullable;

/** Stand-in for Minecraft's Animal: health, love and breeding as the host runs them. */
public class Animal extends Entity {
    private float health = 20;
    private int inLove, ticksWithPartner;

    public Animal(ServerLevel level) { super(level); }
    public void tick() { aiStep(); }
    public void setInLove(@Nullable Player player) { inLove = 600; }
    public void setInLoveTime(int inLoveTime) { inLove = inLoveTime; }
    public boolean isInLove() { return inLove > 0; }
    public DamageSources damageSources() { return new DamageSources(); }
    public float getHealth() { return health; }

    /** Love wears off; two of a kind in love within 8 blocks of each other breed after 60 ticks so. */
    public void aiStep() {
        inLove = Math.max(0, inLove - 1);
        Animal partner = !isInLove() ? null : level.getEntitiesOfClass(getClass(), new AABB(blockPosition()).inflate(8)).stream()
                .filter(other -> other != this && other.isInLove()).findFirst().orElse(null);
        ticksWithPartner = partner == null ? 0 : ticksWithPartner + 1;
        if (ticksWithPartner >= 60) {
            spawnChildFromBreeding(level, partner);
        }
    }

    /** The child joins the level here, and both parents' love ends. */
    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        Animal child = new Animal(level);
        child.setPos(getX(), getY(), getZ());
        level.addFreshEntity(child);
        setInLoveTime(0);
        partner.setInLoveTime(0);
    }

    /** At 0 health it dies and leaves the level. */
    public boolean hurt(DamageSource source, float amount) {
        health -= amount;
        if (health <= 0) {
            discard();
        }
        return true;
    }
}
