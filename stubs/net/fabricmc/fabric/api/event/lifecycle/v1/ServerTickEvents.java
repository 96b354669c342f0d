package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.server.level.ServerLevel;

/** Stand-in for Fabric API's ServerTickEvents: listeners the host calls as each level's tick starts. */
public final class ServerTickEvents {
    public static final Event START_LEVEL_TICK = new Event();

    public static final class Event {
        private final List<Consumer<ServerLevel>> listeners = new ArrayList<>();

        public void register(Consumer<ServerLevel> listener) { listeners.add(listener); }
        public void invoke(ServerLevel level) { listeners.forEach(listener -> listener.accept(level)); }
    }
}
