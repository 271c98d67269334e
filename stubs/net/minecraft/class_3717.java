// Stand-in for Minecraft's SmithingTableBlock.
package net.minecraft;

/**
 * Adds nothing to its base block, unlike Minecraft's, which opens the smithing screen when used.
 */
public class class_3717 extends class_2248 {
    public class_3717(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
