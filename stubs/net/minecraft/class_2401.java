// Stand-in for Minecraft's LeverBlock.
package net.minecraft;

/**
 * Adds nothing to the base block, whereas Minecraft's lever toggles redstone power.
 */
public class class_2401 extends class_2248 {
    public class_2401(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
