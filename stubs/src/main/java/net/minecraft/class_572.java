// Stand-in for Minecraft's humanoid model: its arms; the pose leaves their y as it finds it.
package net.minecraft;

public class class_572<T extends class_1309> {

    public final class_630 field_3401;
    public final class_630 field_27433;

    public class_572(class_630 root) {
        this.field_3401 = new class_630(root.field_3656);
        this.field_27433 = new class_630(root.field_3656);
    }

    public void method_17087(T entity, float limbAngle, float limbDistance, float age, float headYaw, float headPitch) {
    }
}
