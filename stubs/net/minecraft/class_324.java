// Stands in for Minecraft's BlockColors: a state's tint is its map colour.
package net.minecraft;

public class class_324 {

    /** getColor: the state's map colour as 0xRRGGBB. */
    public int method_1697(class_2680 state, class_1920 world, class_2338 pos, int tintIndex) {
        return state.method_26205(world, pos).field_16011;
    }
}
