// Stand-in for Minecraft's text box: typing, Backspace, a hint, and a responder told of each change.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {

    private String value = "";
    private int maxLength = 32;
    private Component hint;
    private Consumer<String> responder = text -> { };

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
        responder.accept(this.value);
    }

    @Override
    protected String label() {
        return value.isEmpty() && hint != null ? "(" + hint.getString() + ")" : value;
    }

    @Override
    public boolean charTyped(char c) {
        // Appends at the end and accepts any character; Minecraft inserts at the cursor and drops
        // disallowed ones.
        setValue(value + c);
        return true;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (event.key() != 259 || value.isEmpty()) {
            return false;
        }
        setValue(value.substring(0, value.length() - 1));
        return true;
    }
}
