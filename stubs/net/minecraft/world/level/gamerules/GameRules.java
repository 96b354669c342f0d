package net.minecraft.world.level.gamerules;

import java.util.*;

/** Stand-in for Minecraft's GameRules: integer rules, set as a player's /gamerule sets them. */
public class GameRules {
    public static final String RANDOM_TICK_SPEED = "randomTickSpeed";
    private final Map<String, Integer> values = new HashMap<>(Map.of(RANDOM_TICK_SPEED, 3));

    public int get(String rule) { return values.get(rule); }
    public void set(String rule, int value) { values.put(rule, value); }
}
