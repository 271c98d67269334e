// Stand-in for Minecraft's PistonHeadBlock.
package net.minecraft;

/**
 * Adds nothing to its base block, unlike Minecraft's piston head, which goes with its piston base.
 */
public class class_2671 extends class_2248 {
    public class_2671(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
