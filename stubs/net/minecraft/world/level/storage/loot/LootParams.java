package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.server.level.ServerLevel;

/** Stand-in for Minecraft's LootParams: a loot roll's level and named values. */
public record LootParams(ServerLevel level, Map<String, Object> values) {
    public static class Builder {
        private final LootParams params;

        public Builder(ServerLevel level) { params = new LootParams(level, new HashMap<>()); }
        public Builder withParameter(String name, Object value) { params.values.put(name, value); return this; }

        /**
         * Only missing values are refused here; Minecraft also refuses values the set does not
         * allow.
         */
        public LootParams create(Set<String> required) {
            if (!params.values.keySet().containsAll(required)) {
                throw new IllegalArgumentException("Loot needs " + required);
            }
            return params;
        }
    }
}
