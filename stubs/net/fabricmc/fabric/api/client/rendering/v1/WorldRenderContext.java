// Stands in for Fabric API's WorldRenderContext: what a world render event hands its listeners.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

public interface WorldRenderContext {
    class_4587 matrixStack();

    /** May be null. */
    class_4597 consumers();

    Matrix4f projectionMatrix();

    class_4184 camera();
}
