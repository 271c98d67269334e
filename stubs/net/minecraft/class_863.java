// Stands in for Minecraft's DebugRenderer: records filled boxes and world strings.
package net.minecraft;

import example.Drawn;

public class class_863 {

    /** drawBox (filled): records {@code cube X Y Z rgba R G B A}. */
    public static void method_23103(class_4587 matrices, class_4597 vertexConsumers, class_2338 pos, float expand,
                                    float r, float g, float b, float a) {
        // Expand is ignored here, while Minecraft widens the box by it.
        Drawn.add("cube %d %d %d rgba %.2f %.2f %.2f %.2f",
                pos.method_10263(), pos.method_10264(), pos.method_10260(), r, g, b, a);
    }

    /** drawString: records {@code text "S" at X Y Z color AARRGGBB}. */
    public static void method_23106(class_4587 matrices, class_4597 vertexConsumers, String string,
                                    double x, double y, double z, int color, float size) {
        Drawn.add("text \"%s\" at %.2f %.2f %.2f color %08x", string, x, y, z, color);
    }
}
