/*
 * Bundles one frame's GuiGraphics with a Font so screen code can draw fills, plain or centred text
 * and player faces through one object. CompatScreen builds a new one on each render and hands it
 * to its drawing hooks; only playerFace reaches beyond the frame, to the client's current
 * connection.
 */
package org.dalvenor.bedrockplayermodel.compat;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.PlayerFaceRenderer;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;

/** Draws on one frame's graphics with its font. */
public final class Canvas {

    private final GuiGraphics graphics;
    private final Font font;

    public Canvas(GuiGraphics graphics, Font font) {
        this.graphics = graphics;
        this.font = font;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.fill(x1, y1, x2, y2, color);
    }

    public void text(Component text, int x, int y, int color, boolean shadow) {
        graphics.drawString(font, text, x, y, color, shadow);
    }

    public void centeredText(Component text, int x, int y, int color) {
        graphics.drawCenteredString(font, text, x, y, color);
    }

    /** Draws the face of the online player with this UUID. @return false when there is none. */
    public boolean playerFace(UUID uuid, int x, int y, int size) {
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        // getConnection is null when the client is not in a world, so the lookup is skipped then
        // instead of throwing.
        PlayerInfo info = connection == null ? null : connection.getPlayerInfo(uuid);
        // A UUID the connection does not list, such as an offline player, draws nothing and
        // reports false.
        if (info == null) {
            return false;
        }
        // size serves as both width and height of the face, in pixels.
        PlayerFaceRenderer.draw(graphics, info.getSkin(), x, y, size);
        return true;
    }
}
