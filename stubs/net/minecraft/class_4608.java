// Stands in for Minecraft's OverlayTexture: the packed default overlay coordinates.
package net.minecraft;

public class class_4608 {

    /** DEFAULT_UV: u 0, v 10 packed as u | v << 16 (= 655360). */
    public static final int field_21444 = pack(0, 10);

    private class_4608() {
    }

    private static int pack(int u, int v) {
        return u | v << 16;
    }
}
