// Stand-in for Minecraft's RepeaterBlock.
package net.minecraft;

/**
 * Adds nothing to the base block, whereas Minecraft's repeater delays redstone signals.
 */
public class class_2462 extends class_2248 {
    public class_2462(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
