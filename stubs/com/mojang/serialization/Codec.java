package com.mojang.serialization;

/** Stand-in for DataFixerUpper's Codec: names the type a component is saved as. */
public record Codec<A>(Class<A> type) {
    public static final Codec<Boolean> BOOL = new Codec<>(Boolean.class);
}
