// Stands in for Minecraft's WorldRenderer: records line boxes in world coordinates.
package net.minecraft;

import example.Drawn;

import org.joml.Matrix4d;
import org.joml.Vector3d;

public class class_761 {

    /** drawBox (lines): records {@code box X1 Y1 Z1 to X2 Y2 Z2 rgba R G B A} in world coordinates. */
    public static void method_22980(class_4587 matrices, class_4588 vertexConsumer,
                                    double x1, double y1, double z1, double x2, double y2, double z2,
                                    float r, float g, float b, float a) {
        // Nothing is drawn here, unlike Minecraft, which writes line vertices to the consumer.
        Matrix4d position = new Matrix4d(matrices.method_23760().method_23761());
        Vector3d from = position.transformPosition(new Vector3d(x1, y1, z1));
        Vector3d to = position.transformPosition(new Vector3d(x2, y2, z2));
        class_243 cam = Drawn.camera;
        if (cam != null) {
            from.add(cam.field_1352, cam.field_1351, cam.field_1350);
            to.add(cam.field_1352, cam.field_1351, cam.field_1350);
        }
        Drawn.add("box %.2f %.2f %.2f to %.2f %.2f %.2f rgba %.2f %.2f %.2f %.2f",
                clean(from.x), clean(from.y), clean(from.z), clean(to.x), clean(to.y), clean(to.z), r, g, b, a);
    }

    /** Drops float noise from the matrix round trip, so that no "-0.00" is printed. */
    private static double clean(double v) {
        return Math.round(v * 1e4) / 1e4;
    }
}
