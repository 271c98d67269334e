// Stands in for Minecraft's VertexFormats.
package net.minecraft;

public class class_290 {

    /** POSITION_COLOR_TEXTURE_LIGHT_NORMAL */
    public static final class_293 field_1590 = new class_293("position_color_texture_light_normal");

    private class_290() {
    }
}
