package net.minecraft.world.level.storage.loot.parameters;

import static net.minecraft.world.level.storage.loot.parameters.LootContextParams.*;

/** Stand-in for Minecraft's LootContextParamSets: the values each kind of roll needs. */
public final class LootContextParamSets {
    public static final java.util.Set<String> BLOCK = java.util.Set.of(ORIGIN, BLOCK_STATE, TOOL);
}
