// Stand-in for Minecraft's player skin: named after its owner, since nothing is drawn.
package net.minecraft.world.entity.player;

public record PlayerSkin(String owner) {
}
