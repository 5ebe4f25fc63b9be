/*
 * Returns the namespace:path id built by ResourceLocation.fromNamespaceAndPath from its two parts.
 */
package org.dalvenor.bedrockplayermodel.compat;

import net.minecraft.resources.ResourceLocation;

/** Builds namespaced ids. */
public final class Ids {

    private Ids() {
    }

    public static ResourceLocation of(String namespace, String path) {
        return ResourceLocation.fromNamespaceAndPath(namespace, path);
    }
}
