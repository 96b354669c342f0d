package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/** Stand-in for Minecraft's Entity: a position in a level, which ticks it until it is discarded. */
public class Entity {
    protected final ServerLevel level;
    private double x, y, z;
    private boolean removed;

    public Entity(ServerLevel level) { this.level = level; }
    public ServerLevel level() { return level; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double distanceToSqr(double x, double y, double z) { return Math.pow(this.x - x, 2) + Math.pow(this.y - y, 2) + Math.pow(this.z - z, 2); }
    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    /**
     * Empty here; Minecraft's Entity.tick runs baseTick, which handles fire, air supply and
     * portals.
     */
    public void tick() {}
    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }
}
