// Stands in for Minecraft's DrawContext: records HUD fills and text.
package net.minecraft;

import example.Drawn;

public class class_332 {

    /** Stub-only constructor. */
    public class_332() {
    }

    /** fill: records {@code hud fill X1 Y1 X2 Y2 color AARRGGBB}. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Drawn.add("hud fill %d %d %d %d color %08x", x1, y1, x2, y2, color);
    }

    /** drawText: records {@code hud text "S" at X Y color AARRGGBB}; gives the x after the text. */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        Drawn.add("hud text \"%s\" at %d %d color %08x", text, x, y, color);
        return x + textRenderer.method_1727(text);
    }
}
