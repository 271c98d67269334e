// Stand-in for Minecraft's DragonEggBlock.
package net.minecraft;

/**
 * Adds nothing to the base block, whereas Minecraft's dragon egg teleports when clicked.
 */
public class class_2328 extends class_2248 {
    public class_2328(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
