/*
 * Client entrypoint that builds the config store in Fabric's config directory, loads it, and
 * registers a keybinding whose presses are drained at the end of every client tick. The exclusion
 * screen opens only when no screen is current. config() and saveConfig() share the single static
 * store, so they can be used only after onInitializeClient has run.
 */
package org.dalvenor.bedrockplayermodel;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;

import org.dalvenor.bedrockplayermodel.compat.FabricKeys;
import org.dalvenor.bedrockplayermodel.compat.KeyMappings;
import org.dalvenor.bedrockplayermodel.compat.Screens;
import org.dalvenor.bedrockplayermodel.config.BedrockModelConfig;
import org.dalvenor.bedrockplayermodel.config.ConfigStore;
import org.dalvenor.bedrockplayermodel.gui.ExclusionsScreen;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric client entrypoint.
 *
 * <p>Loads the config and registers a key that opens the exclusion list
 * while no other screen is open.</p>
 */
public final class BedrockPlayerModel implements ClientModInitializer {

    public static final String MOD_ID = "bedrockplayermodel";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Null until onInitializeClient runs; both static accessors dereference it without a check.
     */
    private static ConfigStore configStore;

    @Override
    public void onInitializeClient() {
        configStore = new ConfigStore(FabricLoader.getInstance().getConfigDir());
        configStore.load();

        KeyMapping openExclusions = FabricKeys.register(
                "key.bedrockplayermodel.open_exclusions",
                KeyMappings.KEY_B,
                MOD_ID);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Drains every press queued since the last tick, so presses don't pile up; each press
            // re-checks that no screen is open.
            while (openExclusions.consumeClick()) {
                if (Screens.current() == null) {
                    // A null parent is what ExclusionsScreen hands back to Screens.open when it
                    // closes.
                    Screens.open(new ExclusionsScreen(null));
                }
            }
        });
    }

    public static BedrockModelConfig config() {
        return configStore.get();
    }

    public static void saveConfig() {
        configStore.save();
    }
}
