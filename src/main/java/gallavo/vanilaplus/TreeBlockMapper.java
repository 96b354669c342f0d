/*
 * Maps a log block state to the default state of its species' leaves, which tree growth uses to
 * choose which leaves to grow around a log and which to count near it.
 */
package gallavo.vanilaplus;

import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class TreeBlockMapper {

    /**
     * The log and wood block of each species map to the same leaves, and stripped variants are
     * absent, so they take the fallback. Map.ofEntries rejects duplicate keys when the class
     * loads.
     */
    private static final Map<Block, Block> LOG_TO_LEAVES = Map.ofEntries(
            /* Overworld */
            Map.entry(Blocks.OAK_LOG,          Blocks.OAK_LEAVES),
            Map.entry(Blocks.OAK_WOOD,         Blocks.OAK_LEAVES),
            Map.entry(Blocks.BIRCH_LOG,        Blocks.BIRCH_LEAVES),
            Map.entry(Blocks.BIRCH_WOOD,       Blocks.BIRCH_LEAVES),
            Map.entry(Blocks.SPRUCE_LOG,       Blocks.SPRUCE_LEAVES),
            Map.entry(Blocks.SPRUCE_WOOD,      Blocks.SPRUCE_LEAVES),
            Map.entry(Blocks.JUNGLE_LOG,       Blocks.JUNGLE_LEAVES),
            Map.entry(Blocks.JUNGLE_WOOD,      Blocks.JUNGLE_LEAVES),
            Map.entry(Blocks.ACACIA_LOG,       Blocks.ACACIA_LEAVES),
            Map.entry(Blocks.ACACIA_WOOD,      Blocks.ACACIA_LEAVES),
            Map.entry(Blocks.DARK_OAK_LOG,     Blocks.DARK_OAK_LEAVES),
            Map.entry(Blocks.DARK_OAK_WOOD,    Blocks.DARK_OAK_LEAVES),
            Map.entry(Blocks.MANGROVE_LOG,     Blocks.MANGROVE_LEAVES),
            Map.entry(Blocks.MANGROVE_WOOD,    Blocks.MANGROVE_LEAVES),
            Map.entry(Blocks.CHERRY_LOG,       Blocks.CHERRY_LEAVES),
            Map.entry(Blocks.CHERRY_WOOD,      Blocks.CHERRY_LEAVES),
            Map.entry(Blocks.PALE_OAK_LOG,     Blocks.PALE_OAK_LEAVES),
            Map.entry(Blocks.PALE_OAK_WOOD,    Blocks.PALE_OAK_LEAVES)
    );

    public static BlockState getLeavesFor(BlockState logState) {
        // Lookup uses only the block, so axis and other state properties are ignored; for example,
        // a stripped birch log finds no entry and yields oak leaves.
        Block leaves = LOG_TO_LEAVES.get(logState.getBlock());
        if (leaves != null) {
            return leaves.defaultBlockState();
        }
        // Fallback for unrecognised logs (e.g. nether stems, modded wood)
        return Blocks.OAK_LEAVES.defaultBlockState();
    }
}
