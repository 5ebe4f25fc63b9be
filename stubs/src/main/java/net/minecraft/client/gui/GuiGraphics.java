// Stand-in for Minecraft's GUI renderer: writes each thing drawn as a line of text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {

    public final List<String> lines = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
        lines.add(String.format("fill %d,%d %d,%d #%08X", x1, y1, x2, y2, color));
    }

    /**
     * The shadow flag is dropped; Minecraft draws a shadow when it is true.
     */
    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        lines.add(String.format("text \"%s\" %d,%d #%08X", text.getString(), x, y, color));
        return x;
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        lines.add(String.format("centered \"%s\" %d,%d #%08X", text.getString(), x, y, color));
    }
}
