package net.minecraft.util;

/** Stand-in for Minecraft's RandomSource. */
public class RandomSource extends java.util.Random {
    public static RandomSource create() { return new RandomSource(); }
}
