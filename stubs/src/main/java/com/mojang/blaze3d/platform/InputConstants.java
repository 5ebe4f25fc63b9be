// Stand-in for Minecraft's input constants: GLFW key codes and their names.
package com.mojang.blaze3d.platform;

public final class InputConstants {

    public static final Key UNKNOWN = Type.KEYBOARD.getOrCreate(-1);

    public enum Type {
        KEYBOARD, MOUSE;

        public Key getOrCreate(int value) {
            return new Key(this, value);
        }
    }

    public record Key(Type type, int value) {

        public int getValue() {
            return value;
        }

        /**
         * Minecraft returns a translation key here; this stub returns a plain label.
         */
        public String getName() {
            if (type == Type.MOUSE) {
                return "Mouse " + (value + 1);
            }
            return value >= 'A' && value <= 'Z' ? String.valueOf((char) value) : String.valueOf(value);
        }
    }
}
