/*
 * Reads a tab-list entry's name and UUID from its game profile, as used for the exclusions
 * screen's rows.
 */
package org.dalvenor.bedrockplayermodel.compat;

import java.util.UUID;

import net.minecraft.client.multiplayer.PlayerInfo;

/** Player profile accessors. */
public final class Players {

    private Players() {
    }

    public static String name(PlayerInfo info) {
        return info.getProfile().name();
    }

    public static UUID uuid(PlayerInfo info) {
        return info.getProfile().id();
    }
}
