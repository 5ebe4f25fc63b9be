// Stand-in for Minecraft's world connection: its tab list.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.UUID;

public record ClientPacketListener(List<PlayerInfo> getOnlinePlayers) {

    public PlayerInfo getPlayerInfo(UUID id) {
        return getOnlinePlayers.stream().filter(info -> info.getProfile().id().equals(id)).findFirst().orElse(null);
    }
}
