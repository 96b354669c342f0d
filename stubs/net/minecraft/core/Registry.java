package net.minecraft.core;

import java.util.*;

/** Stand-in for Minecraft's Registry: values under their ids. */
public class Registry<T> {
    private final Map<String, T> byId = new HashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, String id, T value) {
        registry.byId.put(id, value);
        return value;
    }

    public T getValue(String id) { return byId.get(id); }
}
