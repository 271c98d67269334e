// Stand-in for Minecraft's LoomBlock.
package net.minecraft;

/**
 * Adds nothing to the base block, whereas Minecraft's loom opens a banner pattern screen.
 */
public class class_2406 extends class_2248 {
    public class_2406(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
