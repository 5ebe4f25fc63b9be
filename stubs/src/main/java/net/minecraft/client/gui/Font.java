// Stand-in for Minecraft's font: no glyphs, since nothing is rendered.
package net.minecraft.client.gui;

public class Font {
}
