// Stands in for Minecraft's VertexConsumer: takes the quads of a model.
package net.minecraft;

public interface class_4588 {

    /** quad: hands the baked quad, tinted r g b, to {@link #acceptQuad}. */
    default void method_22919(class_4587.class_4665 entry, class_777 quad, float r, float g, float b,
                              int light, int overlay) {
        acceptQuad(entry, quad, r, g, b, light, overlay);
    }

    /** Stub-only: takes one quad. */
    void acceptQuad(class_4587.class_4665 entry, class_777 quad, float r, float g, float b, int light, int overlay);
}
