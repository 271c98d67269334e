// Stands in for Minecraft's VertexBuffer: holds the quads last uploaded and records each draw.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import example.Drawn;

import org.joml.Matrix4f;

public class class_291 implements AutoCloseable {

    /** The buffer bound now, or null. */
    private static class_291 bound;

    private final class_8555 usage;
    private int quads;
    private boolean closed;

    public class_291(class_8555 usage) {
        this.usage = usage;
    }

    /** bind */
    public void method_1353() {
        if (closed) {
            throw new IllegalStateException("VertexBuffer is closed");
        }
        bound = this;
    }

    /** upload: takes the built quads and releases the built buffer. */
    public void method_1352(class_287.class_7433 data) {
        requireBound();
        if (data.released) {
            throw new IllegalStateException("BuiltBuffer already released");
        }
        quads = data.quads;
        data.method_43585();
    }

    /** draw: records {@code mesh Q quads alpha A}. */
    public void method_34427(Matrix4f viewMatrix, Matrix4f projectionMatrix, class_5944 shader) {
        requireBound();
        if (shader == null) {
            throw new IllegalStateException("no shader to draw with");
        }
        Drawn.add("mesh %d quads alpha %.2f", quads, RenderSystem.getShaderColorAlpha());
    }

    /** unbind */
    public static void method_1354() {
        bound = null;
    }

    @Override
    public void close() {
        if (bound == this) {
            bound = null;
        }
        closed = true;
        quads = 0;
    }

    private void requireBound() {
        if (closed) {
            throw new IllegalStateException("VertexBuffer is closed");
        }
        if (bound != this) {
            throw new IllegalStateException("VertexBuffer used without being bound");
        }
    }

    /** Usage. */
    public enum class_8555 {
        /** STATIC */
        field_44793
    }
}
