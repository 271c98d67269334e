// Stands in for Minecraft's RenderLayer: a named layer that sets its shader when it starts drawing.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public abstract class class_1921 {

    private static final class_1921 TRANSLUCENT = new Layer("translucent", new class_5944("rendertype_translucent"));
    private static final class_1921 DEBUG_FILLED_BOX = new Layer("debug_filled_box", new class_5944("position_color"));
    private static final class_1921 LINES = new Layer("lines", new class_5944("rendertype_lines"));

    private final String name;
    private final class_5944 shader;

    class_1921(String name, class_5944 shader) {
        this.name = name;
        this.shader = shader;
    }

    /** getTranslucent */
    public static class_1921 method_23583() {
        return TRANSLUCENT;
    }

    /** getDebugFilledBox */
    public static class_1921 method_49047() {
        return DEBUG_FILLED_BOX;
    }

    /** getLines */
    public static class_1921 method_23594() {
        return LINES;
    }

    /** startDrawing */
    public void method_23516() {
        // Only the shader is set here, whereas Minecraft's render layer also applies its texture,
        // blending, depth and other phases when drawing starts.
        RenderSystem.setShader(shader);
    }

    /** endDrawing */
    public void method_23518() {
    }

    @Override
    public String toString() {
        return name;
    }

    private static final class Layer extends class_1921 {
        Layer(String name, class_5944 shader) {
            super(name, shader);
        }
    }
}
