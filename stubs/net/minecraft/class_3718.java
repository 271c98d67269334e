// Stand-in for Minecraft's StonecutterBlock.
package net.minecraft;

/**
 * Adds nothing to its base block, unlike Minecraft's, which opens the stonecutter screen when
 * used.
 */
public class class_3718 extends class_2248 {
    public class_3718(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
