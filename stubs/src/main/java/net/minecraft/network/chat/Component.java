// Stand-in for Minecraft's text component: a literal, or a key resolved from the loaded mods' en_us.json.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public final class Component {

    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component empty() {
        return literal("");
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public Component withStyle(ChatFormatting style) {
        // Drops the style, unlike Minecraft.
        return this;
    }

    public String getString() {
        if (args == null) {
            return text;
        }
        Object[] values = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        // String.format throws on a malformed pattern; Minecraft shows the raw string instead.
        return String.format(LANGUAGE.getOrDefault(text, text), values);
    }
}
