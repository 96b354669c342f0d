package net.minecraft.world.entity.player;

/** Stand-in for Minecraft's Player. */
public class Player extends net.minecraft.world.entity.Entity {
    public Player(net.minecraft.server.level.ServerLevel level) { super(level); }
}
