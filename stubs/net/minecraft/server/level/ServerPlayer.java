package net.minecraft.server.level;

/** Stand-in for Minecraft's ServerPlayer: stands where it is put. */
public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public ServerPlayer(ServerLevel level) { super(level); }
}
