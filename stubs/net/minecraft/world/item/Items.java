package net.minecraft.world.item;

/** Stand-in for Minecraft's Items: those of no block. */
public final class Items {
    public static final Item STICK = new Item("stick");
}
