package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/** Stand-in for Minecraft's AABB: a box from min to max. */
public record AABB(Vec3 min, Vec3 max) {
    public AABB(BlockPos pos) { this(new Vec3(pos.getX(), pos.getY(), pos.getZ()), new Vec3(pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1)); }
    public AABB inflate(double d) { return new AABB(new Vec3(min.x() - d, min.y() - d, min.z() - d), new Vec3(max.x() + d, max.y() + d, max.z() + d)); }

    /**
     * Unlike Minecraft, corners are not reordered, so min above max contains nothing.
     */
    public boolean contains(double x, double y, double z) {
        return x >= min.x() && x < max.x() && y >= min.y() && y < max.y() && z >= min.z() && z < max.z();
    }
}
