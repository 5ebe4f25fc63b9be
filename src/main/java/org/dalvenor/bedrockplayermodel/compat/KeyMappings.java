package org.dalvenor.bedrockplayermodel.compat;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.KeyMapping;

/**
 * Builds vanilla {@link KeyMapping}s, registering one
 * {@code KeyMapping.Category} per category id.
 */
public final class KeyMappings {

    /**
     * The key code that means no key is bound, taken from the vanilla input constants.
     */
    public static final int UNBOUND = InputConstants.UNKNOWN.getValue();

    /** Key codes used by the mod. */
    public static final int KEY_B = 66;
    public static final int KEY_O = 79;
    public static final int RIGHT_ALT = 346;
    public static final int KEY_ENTER = 257;
    public static final int KEY_NUMPAD_ENTER = 335;
    public static final int KEY_ESCAPE = 256;
    public static final int KEY_BACKSPACE = 259;

    /**
     * Caches categories by id so each id is registered only once per run.
     */
    private static final Map<String, KeyMapping.Category> CATEGORIES = new HashMap<>();

    private KeyMappings() {
    }

    /** Creates a keyboard key under the given category id, registering the category once. */
    public static KeyMapping create(String name, int defaultKeyCode, String categoryId) {
        // The first call for an id registers a category built by Ids.of from the id and "keys".
        // Later calls with that id reuse the cached category.
        KeyMapping.Category category = CATEGORIES.computeIfAbsent(
                categoryId, id -> KeyMapping.Category.register(Ids.of(id, "keys")));
        return new KeyMapping(name, keyboard(), defaultKeyCode, category);
    }

    /** Creates a key in Misc without registering a category (shared category). */
    public static KeyMapping createInMisc(String name, int defaultKeyCode) {
        // The vanilla Misc category needs no registration and is never stored in CATEGORIES.
        return new KeyMapping(name, keyboard(), defaultKeyCode, KeyMapping.Category.MISC);
    }

    /** Localized name of a keyboard key ("Numpad 0", "B", etc.). */
    public static String keyboardKeyName(int keyCode) {
        // getOrCreate gives a key for any code, so even unusual codes still get a display name.
        return keyboard().getOrCreate(keyCode).getName();
    }

    /** Localized name of a mouse button ("Mouse 4", etc.). */
    public static String mouseKeyName(int button) {
        return InputConstants.Type.MOUSE.getOrCreate(button).getName();
    }

    private static InputConstants.Type keyboard() {
        return InputConstants.Type.KEYBOARD;
    }
}
