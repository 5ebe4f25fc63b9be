// Stand-in for Minecraft's client: the open screen, the world connection and the key mappings.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public Screen screen;
    public ClientPacketListener connection;
    public final List<KeyMapping> keyMappings = new ArrayList<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // Fixed 427x240 size, unlike Minecraft's scaled window size; the old screen gets no
            // removed() call.
            screen.init(this, 427, 240);
        }
    }

    public ClientPacketListener getConnection() {
        return connection;
    }
}
