package net.fabricmc.fabric.api.datagen.v1;

/** Stand-in for Fabric API's FabricDataGenerator, handed to the datagen entrypoint; no provider is added. */
public final class FabricDataGenerator {
}
