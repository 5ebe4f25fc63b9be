// Stand-in for Minecraft's face renderer: writes whose face is drawn where.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.PlayerSkin;

public final class PlayerFaceRenderer {

    public static void draw(GuiGraphics graphics, PlayerSkin skin, int x, int y, int size) {
        graphics.lines.add(String.format("face %s %d,%d %dx%d", skin.owner(), x, y, size, size));
    }
}
