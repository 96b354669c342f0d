package net.minecraft.server;

import java.util.*;
import net.fabricmc.loader.Entrypoints;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.LootTable;

/** Stand-in for Minecraft's server: starts the mod's "main" entrypoints, then ticks its levels. */
public class MinecraftServer {
    /** The blocks' loot tables, as the game's data gives them. */
    public static final Map<ResourceKey<LootTable>, LootTable> LOOT_TABLES = new HashMap<>();
    private final List<ServerLevel> levels = new ArrayList<>();

    public MinecraftServer() { Entrypoints.start("main"); }
    public void addLevel(ServerLevel level) { levels.add(level); }
    public void tickServer() { levels.forEach(ServerLevel::tick); }
    public MinecraftServer reloadableRegistries() { return this; }
    public LootTable getLootTable(ResourceKey<LootTable> key) { return LOOT_TABLES.getOrDefault(key, new LootTable(Map.of())); }
}
