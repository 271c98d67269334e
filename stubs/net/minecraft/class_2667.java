// Stand-in for Minecraft's PistonExtensionBlock.
package net.minecraft;

/**
 * Adds nothing to its base block, unlike Minecraft's, which keeps the moving block in a block
 * entity.
 */
public class class_2667 extends class_2248 {
    public class_2667(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
