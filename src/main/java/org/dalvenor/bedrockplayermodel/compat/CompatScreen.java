/*
 * Adapts the vanilla Screen to hooks that mod screens override: a backdrop under the widgets, a
 * foreground over them, and key and wheel handlers asked before vanilla. A hook returning true
 * ends the event; false passes it on.
 */
package org.dalvenor.bedrockplayermodel.compat;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/**
 * Base of the mod's screens: draws the backdrop, the widgets, then the foreground, and offers key
 * presses and wheel turns to the screen first, leaving the rest to vanilla handling.
 */
public abstract class CompatScreen extends Screen {

    protected CompatScreen(Component title) {
        super(title);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Built anew each frame because the GuiGraphics it wraps belongs to this render call.
        Canvas canvas = new Canvas(graphics, font);
        renderBackdrop(canvas, mouseX, mouseY);
        // Vanilla render draws the added widgets here, between the two hooks, which fixes the
        // layering.
        super.render(graphics, mouseX, mouseY, partialTick);
        renderForeground(canvas, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // When the hook returns true, vanilla handling is skipped, including Escape closing the
        // screen.
        return onKeyPressed(event.key(), event.modifiers()) || super.keyPressed(event);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontal, double vertical) {
        // Only the vertical wheel amount reaches the hook; horizontal movement goes to vanilla
        // handling alone.
        return onMouseScrolled(mouseX, mouseY, vertical) || super.mouseScrolled(mouseX, mouseY, horizontal, vertical);
    }

    protected void renderBackdrop(Canvas canvas, int mouseX, int mouseY) {
    }

    protected abstract void renderForeground(Canvas canvas, int mouseX, int mouseY, float partialTick);

    protected boolean onKeyPressed(int key, int modifiers) {
        return false;
    }

    protected boolean onMouseScrolled(double mouseX, double mouseY, double amount) {
        return false;
    }
}
