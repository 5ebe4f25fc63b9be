// Stand-in for Minecraft's options: the camera.
package net.minecraft;

public class class_315 {

    public class_5498 camera = class_5498.THIRD_PERSON;

    public class_5498 method_31044() {
        return camera;
    }
}
