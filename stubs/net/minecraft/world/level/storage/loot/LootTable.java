package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.world.item.*;

/** Stand-in for Minecraft's LootTable: each item drops with its chance, rolled with the level's random. */
public record LootTable(Map<Item, Float> chances) {
    public List<ItemStack> getRandomItems(LootParams params) {
        List<ItemStack> drops = new ArrayList<>();
        chances.forEach((item, chance) -> {
            if (params.level().random.nextFloat() < chance) {
                drops.add(new ItemStack(item));
            }
        });
        return drops;
    }
}
