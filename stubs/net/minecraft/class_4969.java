// Stand-in for Minecraft's RespawnAnchorBlock.
package net.minecraft;

/**
 * Adds nothing to its base block, unlike Minecraft's, which is charged with glowstone.
 */
public class class_4969 extends class_2248 {
    public class_4969(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
