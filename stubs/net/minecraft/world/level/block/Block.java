package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;

/** Stand-in for Minecraft's Block: one state with its tags, an item, a loot table and random ticks. */
public class Block {
    private final String name;
    private final BlockState state;
    private final Item item;

    @SafeVarargs
    public Block(String name, TagKey<Block>... tags) {
        this.name = name;
        state = new BlockState(this, Set.of(tags));
        item = new BlockItem(this);
    }

    public BlockState defaultBlockState() { return state; }
    public Item asItem() { return item; }
    public Optional<ResourceKey<LootTable>> getLootTable() { return Optional.of(new ResourceKey<>("minecraft:blocks/" + name)); }
    public boolean isRandomlyTicking(BlockState state) { return false; }
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    public boolean canSurvive(BlockState state, ServerLevel level, BlockPos pos) { return true; }
    public String toString() { return name; }

    /**
     * Unlike Minecraft, this drops every stack, empty or not, at the block's exact centre and base
     * height, with no random offset and no check of the tile-drop rule.
     */
    public static void popResource(ServerLevel level, BlockPos pos, ItemStack stack) {
        level.addFreshEntity(new ItemEntity(level, pos.getX() + .5, pos.getY(), pos.getZ() + .5, stack));
    }
}
