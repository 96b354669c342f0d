package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;

/** Stand-in for Minecraft's BuiltInRegistries. */
public final class BuiltInRegistries {
    /**
     * Never frozen, unlike Minecraft's, which refuse entries after bootstrap.
     */
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>();
}
