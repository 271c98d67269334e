// Stand-in for Minecraft's DoorBlock.
package net.minecraft;

/**
 * Adds nothing to the base block, whereas Minecraft's door is two blocks tall and opens.
 */
public class class_2323 extends class_2248 {
    public class_2323(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
