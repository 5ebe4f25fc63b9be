// Stand-in for Minecraft's cycle button, in its on/off form.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class CycleButton extends AbstractWidget {

    private final OnValueChange onValueChange;
    private boolean value;

    private CycleButton(int x, int y, int width, int height, Component name, boolean value, OnValueChange onValueChange) {
        super(x, y, width, height, name);
        this.value = value;
        this.onValueChange = onValueChange;
    }

    public static Builder onOffBuilder(boolean value) {
        return new Builder(value);
    }

    @Override
    protected String label() {
        return super.label() + ": " + (value ? "ON" : "OFF");
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // Flips with no active check, unlike Minecraft, where an inactive button ignores clicks.
        value = !value;
        onValueChange.onValueChange(this, value);
    }

    public interface OnValueChange {
        void onValueChange(CycleButton button, boolean value);
    }

    public record Builder(boolean value) {
        public CycleButton create(int x, int y, int width, int height, Component name, OnValueChange onValueChange) {
            return new CycleButton(x, y, width, height, name, value, onValueChange);
        }
    }
}
