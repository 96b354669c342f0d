package net.minecraft.tags;

/** Stand-in for Minecraft's TagKey: a named tag of T. */
public record TagKey<T>(String name) {
}
