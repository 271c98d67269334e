// Stand-in for Minecraft's CakeBlock.
package net.minecraft;

/**
 * Adds nothing to the base block, whereas Minecraft's cake is eaten slice by slice.
 */
public class class_2272 extends class_2248 {
    public class_2272(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
