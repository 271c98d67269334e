// Stand-in for Minecraft's CraftingTableBlock.
package net.minecraft;

/**
 * Adds nothing to the base block, whereas Minecraft's crafting table opens a crafting screen.
 */
public class class_2304 extends class_2248 {
    public class_2304(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
