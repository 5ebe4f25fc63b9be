// Stand-in for Minecraft's screen: widgets, focus, and the input that reaches them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {

    public final Component title;
    public int width;
    public int height;
    protected Minecraft minecraft;
    protected final Font font = new Font();
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        widgets.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void removeWidget(AbstractWidget widget) {
        widgets.remove(widget);
    }

    protected void setInitialFocus(AbstractWidget widget) {
        if (focused != null) {
            focused.setFocused(false);
        }
        focused = widget;
        widget.setFocused(true);
    }

    public void onClose() {
        minecraft.setScreen(null);
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        widgets.forEach(widget -> widget.render(graphics));
    }

    public boolean keyPressed(KeyEvent event) {
        // Escape always closes here; Minecraft first checks shouldCloseOnEsc.
        if (event.key() == 256) {
            onClose();
            return true;
        }
        return focused != null && focused.keyPressed(event);
    }

    public boolean charTyped(char c) {
        return focused != null && focused.charTyped(c);
    }

    public boolean mouseClicked(double mouseX, double mouseY) {
        for (AbstractWidget widget : List.copyOf(widgets)) {
            if (widget.isMouseOver(mouseX, mouseY)) {
                setInitialFocus(widget);
                // Skips the active and visible checks that Minecraft's mouseClicked makes.
                widget.onClick(mouseX, mouseY);
                return true;
            }
        }
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double horizontal, double vertical) {
        // Scrolling reaches no widget, unlike Minecraft.
        return false;
    }
}
