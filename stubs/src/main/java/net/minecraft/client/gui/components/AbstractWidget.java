// Stand-in for Minecraft's widget: bounds, label and state, drawn as one line of text.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {

    protected int x;
    protected int y;
    protected int width;
    protected int height;
    private Component message;
    private boolean focused;
    public boolean active = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    protected String label() {
        return message.getString();
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    /**
     * Ignores active; Minecraft's widget also requires active and visible here.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void onClick(double mouseX, double mouseY) {
    }

    public boolean keyPressed(KeyEvent event) {
        return false;
    }

    public boolean charTyped(char c) {
        return false;
    }

    public void render(GuiGraphics graphics) {
        graphics.lines.add(String.format("%s \"%s\" %d,%d %dx%d%s%s", getClass().getSimpleName(), label(),
                x, y, width, height, active ? "" : " inactive", focused ? " focused" : ""));
    }
}
