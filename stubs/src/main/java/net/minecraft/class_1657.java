// Stand-in for Minecraft's player entity.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {

    private final GameProfile profile;

    /**
     * Minecraft's player needs a world as well; this stub takes only the profile.
     */
    public class_1657(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile method_7334() {
        return profile;
    }
}
