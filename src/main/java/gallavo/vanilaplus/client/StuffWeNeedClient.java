/*
 * Client entry point whose initialisation hook does no work.
 */
package gallavo.vanilaplus.client;

import net.fabricmc.api.ClientModInitializer;

public class StuffWeNeedClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {

    }
}
