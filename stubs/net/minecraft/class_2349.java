// Stand-in for Minecraft's FenceGateBlock.
package net.minecraft;

/**
 * Adds nothing to the base block, whereas Minecraft's fence gate opens and closes.
 */
public class class_2349 extends class_2248 {
    public class_2349(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
