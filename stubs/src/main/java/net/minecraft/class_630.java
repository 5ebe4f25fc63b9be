// Stand-in for Minecraft's model part: only its y.
package net.minecraft;

public class class_630 {

    public float field_3656;

    public class_630(float y) {
        this.field_3656 = y;
    }
}
