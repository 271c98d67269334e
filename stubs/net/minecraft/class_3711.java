// Stand-in for Minecraft's CartographyTableBlock.
package net.minecraft;

/**
 * Adds nothing to its base block, unlike Minecraft's, which opens the cartography screen when
 * used.
 */
public class class_3711 extends class_2248 {
    public class_3711(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
