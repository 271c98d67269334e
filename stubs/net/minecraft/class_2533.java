// Stand-in for Minecraft's TrapdoorBlock.
package net.minecraft;

/**
 * Adds nothing to its base block, unlike Minecraft's trapdoor, which opens when used or powered.
 */
public class class_2533 extends class_2248 {
    public class_2533(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
