package net.fabricmc.loader;

import com.google.gson.*;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.datagen.v1.*;
import net.fabricmc.loader.launch.MixinClassLoader;

/** Stand-in for Fabric Loader's entrypoints: those of a kind that fabric.mod.json names run once per JVM, "main" first. */
public final class Entrypoints {
    private static final Set<String> STARTED = new HashSet<>();

    public static synchronized void start(String kind) {
        if (!kind.equals("main")) {
            start("main");
        }
        JsonElement names = MixinClassLoader.modJson().getAsJsonObject("entrypoints").get(kind);
        if (!STARTED.add(kind) || names == null) {
            return;
        }
        for (JsonElement name : names.getAsJsonArray()) {
            Object entrypoint;
            try {
                // Entries are read only as class names built by a no-argument constructor; Fabric
                // Loader also accepts object entries and Class::member references.
                entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            switch (kind) {
                case "main" -> ((ModInitializer) entrypoint).onInitialize();
                case "client" -> ((ClientModInitializer) entrypoint).onInitializeClient();
                default -> ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(new FabricDataGenerator());
            }
        }
    }
}
