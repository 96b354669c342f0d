package net.minecraft.world.level.storage.loot.parameters;

/** Stand-in for Minecraft's LootContextParams. */
public final class LootContextParams {
    /**
     * Plain strings here, unlike Minecraft's typed context keys.
     */
    public static final String ORIGIN = "origin", BLOCK_STATE = "block_state", TOOL = "tool";
}
