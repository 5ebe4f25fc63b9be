package org.dalvenor.bedrockplayermodel.compat;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;

/** Registers key mappings through Fabric's key mapping helper. */
public final class FabricKeys {

    private FabricKeys() {
    }

    /** Registers a key on the keyboard, binding it to the given category. */
    public static KeyMapping register(String name, int defaultKeyCode, String categoryId) {
        // All mappings that share a categoryId end up in one category, which is registered on
        // first use.
        return register(KeyMappings.create(name, defaultKeyCode, categoryId));
    }

    /** Registers an already-built mapping. */
    public static KeyMapping register(KeyMapping mapping) {
        // Returns the registered mapping; callers poll that instance for presses.
        return KeyMappingHelper.registerKeyMapping(mapping);
    }
}
