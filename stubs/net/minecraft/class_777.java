// Stands in for Minecraft's BakedQuad: one face of a model, with its tint index (-1 for none).
package net.minecraft;

public class class_777 {

    private final int colorIndex;

    /** Stub-only constructor. */
    public class_777(class_2350 face, int colorIndex) {
        this.colorIndex = colorIndex;
    }

    /** hasColor */
    public boolean method_3360() {
        return colorIndex != -1;
    }

    /** getColorIndex */
    public int method_3359() {
        return colorIndex;
    }
}
