/*
 * Registers a persistent boolean item component under the mod's id and hooks tree growth into the
 * start of each server level tick, so TreeGrowthController.tick runs once per level per tick.
 */
package gallavo.vanilaplus;

import com.mojang.serialization.Codec;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StuffWeNeed implements ModInitializer {
    public static final String MOD_ID = "stuffweneed";
    /**
     * Persistent with a boolean codec, so the flag is stored with the item stack; leaf drops set
     * it to true.
     */
    public static final DataComponentType<Boolean> NATURAL_ITEM = DataComponentType.<Boolean>builder()
            .persistent(Codec.BOOL)
            .build();
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    @Override
    public void onInitialize() {
        Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, MOD_ID + ":natural_item", NATURAL_ITEM);
        ServerTickEvents.START_LEVEL_TICK.register(TreeGrowthController::tick);
    }
}
