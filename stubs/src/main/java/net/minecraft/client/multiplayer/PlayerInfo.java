// Stand-in for Minecraft's tab list entry.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.player.PlayerSkin;

public record PlayerInfo(GameProfile getProfile) {

    public PlayerSkin getSkin() {
        return new PlayerSkin(getProfile.name());
    }
}
