// Stand-in for Minecraft's FlowerPotBlock.
package net.minecraft;

/**
 * Adds nothing to the base block, whereas Minecraft's flower pot holds a plant.
 */
public class class_2362 extends class_2248 {
    public class_2362(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
