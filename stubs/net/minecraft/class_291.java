// Stands in for Minecraft's VertexBuffer: holds the quads last uploaded and records each draw.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import example.Drawn;

import org.joml.Matrix4f;

public class class_291 implements AutoCloseable {
    private int quads;

    public class_291(class_8555 usage) {
    }

    /** bind */
    public void method_1353() {
    }

    /** upload */
    public void method_1352(class_287.class_7433 data) {
        quads = data.quads;
    }

    /** draw: records {@code mesh Q quads alpha A}. */
    public void method_34427(Matrix4f viewMatrix, Matrix4f projectionMatrix, class_5944 shader) {
        Drawn.add("mesh %d quads alpha %.2f", quads, RenderSystem.getShaderColorAlpha());
    }

    /** unbind */
    public static void method_1354() {
    }

    @Override
    public void close() {
        quads = 0;
    }

    /** Usage. */
    public enum class_8555 {
        /** STATIC */
        field_44793
    }
}
