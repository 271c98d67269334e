// Stand-in for Minecraft's AnvilBlock.
package net.minecraft;

/**
 * Adds nothing to the base block, whereas Minecraft's anvil falls and opens a repair screen.
 */
public class class_2199 extends class_2248 {
    public class_2199(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
