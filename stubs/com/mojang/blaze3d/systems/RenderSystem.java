// Stands in for Blaze3D's RenderSystem: keeps the shader colour and the current shader.
package com.mojang.blaze3d.systems;

import net.minecraft.class_5944;

public final class RenderSystem {

    private static final float[] shaderColor = {1f, 1f, 1f, 1f};
    private static class_5944 shader;

    private RenderSystem() {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    /** The shader set by the last render layer that started drawing, or null. */
    public static class_5944 getShader() {
        return shader;
    }

    /** Stub-only: sets the current shader (a render layer's start drawing does). */
    public static void setShader(class_5944 program) {
        shader = program;
    }

    /** Stub-only: the alpha of the current shader colour. */
    public static float getShaderColorAlpha() {
        return shaderColor[3];
    }
}
