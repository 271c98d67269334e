// Stand-in for Minecraft's ComposterBlock.
package net.minecraft;

/**
 * Adds nothing to its base block, unlike Minecraft's composter, which takes compostable items to
 * fill.
 */
public class class_3962 extends class_2248 {
    public class_3962(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
