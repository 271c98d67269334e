// Stand-in for Minecraft's BlockItem: an item that places its block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_7711() {
        return block;
    }

    /** The state a click with this item would place, or null. */
    public class_2680 placementState(class_1750 ctx) {
        // Minecraft's BlockItem also returns null when the state cannot be placed there; this stub
        // skips that check.
        return block.method_9605(ctx);
    }
}
