// Stand-in for Minecraft's player model, slim or wide.
package net.minecraft;

public class class_591<T extends class_1309> extends class_572<T> {

    private boolean field_3480;

    public class_591(class_630 root, boolean slim) {
        super(root);
        this.field_3480 = slim;
    }

    /**
     * Unlike Minecraft, sleeves and trousers are not posed here.
     */
    @Override
    public void method_17087(T entity, float limbAngle, float limbDistance, float age, float headYaw, float headPitch) {
        super.method_17087(entity, limbAngle, limbDistance, age, headYaw, headPitch);
    }
}
