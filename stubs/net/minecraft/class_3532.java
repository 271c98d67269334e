// Stands in for Minecraft's MathHelper: HSV to RGB.
package net.minecraft;

public class class_3532 {

    private class_3532() {
    }

    /**
     * hsvToRgb: hue in turns (0..1, wrapping), saturation and value 0..1; gives 0xRRGGBB.
     */
    public static int method_15369(float h, float s, float v) {
        // Wraps the hue into 0..1; Minecraft scales the raw hue and throws for negative ones.
        float sixths = (h - (float) Math.floor(h)) * 6f;
        int sector = (int) sixths % 6;
        float f = sixths - (int) sixths;
        float p = v * (1f - s);
        float q = v * (1f - f * s);
        float t = v * (1f - (1f - f) * s);
        float r, g, b;
        switch (sector) {
            case 0 -> { r = v; g = t; b = p; }
            case 1 -> { r = q; g = v; b = p; }
            case 2 -> { r = p; g = v; b = t; }
            case 3 -> { r = p; g = q; b = v; }
            case 4 -> { r = t; g = p; b = v; }
            default -> { r = v; g = p; b = q; }
        }
        return channel(r) << 16 | channel(g) << 8 | channel(b);
    }

    private static int channel(float c) {
        return Math.max(0, Math.min(255, (int) (c * 255f)));
    }
}
