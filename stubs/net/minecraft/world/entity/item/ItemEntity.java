package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's ItemEntity: a stack lying in the level, a tick older each tick. */
public class ItemEntity extends Entity {
    private final ItemStack stack;
    private int age;

    public ItemEntity(ServerLevel level, double x, double y, double z, ItemStack stack) {
        super(level);
        setPos(x, y, z);
        this.stack = stack;
    }

    public void tick() { age++; }
    public ItemStack getItem() { return stack; }
    public int getAge() { return age; }
    public BlockPos getBlockPosBelowThatAffectsMyMovement() { return blockPosition().below(); }
}
