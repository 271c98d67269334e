// Stand-in for Minecraft's CandleBlock.
package net.minecraft;

/**
 * Adds nothing to its base block, unlike Minecraft's candle, which can be lit and put out.
 */
public class class_5544 extends class_2248 {
    public class_5544(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
