package org.dalvenor.bedrockplayermodel.compat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/** The client's open screen. */
public final class Screens {

    private Screens() {
    }

    public static Screen current() {
        return Minecraft.getInstance().screen;
    }

    /** Opens the screen; null closes the open one. */
    public static void open(Screen screen) {
        Minecraft.getInstance().setScreen(screen);
    }
}
