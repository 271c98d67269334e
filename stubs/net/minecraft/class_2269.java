// Stand-in for Minecraft's ButtonBlock.
package net.minecraft;

/**
 * Adds nothing to the base block, whereas Minecraft's button is pressed and powers redstone
 * briefly.
 */
public class class_2269 extends class_2248 {
    public class_2269(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
