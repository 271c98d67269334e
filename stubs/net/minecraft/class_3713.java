// Stand-in for Minecraft's GrindstoneBlock.
package net.minecraft;

/**
 * Adds nothing to its base block, unlike Minecraft's, which opens the grindstone screen when used.
 */
public class class_3713 extends class_2248 {
    public class_3713(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
