// Stand-in for Minecraft's key mapping: a press of its key with no screen open is a click.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.ResourceLocation;

public class KeyMapping {

    private final InputConstants.Key key;
    private int clicks;

    /**
     * Ignores name and category; Minecraft keeps both and records the mapping by name.
     */
    public KeyMapping(String name, InputConstants.Type type, int code, Category category) {
        this.key = type.getOrCreate(code);
    }

    public boolean matches(int code) {
        return key.getValue() == code;
    }

    public void click() {
        clicks++;
    }

    public boolean consumeClick() {
        if (clicks == 0) {
            return false;
        }
        clicks--;
        return true;
    }

    public record Category(ResourceLocation id) {

        public static final Category MISC = new Category(ResourceLocation.fromNamespaceAndPath("minecraft", "misc"));

        public static Category register(ResourceLocation id) {
            return new Category(id);
        }
    }
}
