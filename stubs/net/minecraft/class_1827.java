// Stand-in for Minecraft's VerticallyAttachableBlockItem: places a standing block or its wall form (the torch).
package net.minecraft;

public class class_1827 extends class_1747 {
    /** Protected in the game; the mod reaches it through its access widener. */
    public final class_2248 field_8918;
    /** Private in the game; the mod reaches it through its access widener. */
    public final class_2350 field_40240;

    public class_1827(class_2248 standing, class_2248 wall, class_2350 attachment) {
        super(standing);
        field_8918 = wall;
        field_40240 = attachment;
    }

    /** Tries the placement directions in order: the standing block towards the attachment side, else the wall block. */
    @Override
    public class_2680 placementState(class_1750 ctx) {
        class_2680 wall = field_8918.method_9605(ctx);
        for (class_2350 d : ctx.method_7718()) {
            if (d == field_40240.method_10153()) {
                continue;
            }
            class_2680 state = d == field_40240 ? method_7711().method_9605(ctx) : wall;
            if (state != null && state.method_26184(ctx.world, ctx.method_8037())) {
                // Unlike the game, this skips the final World.canPlace check on the chosen state.
                return state;
            }
        }
        return null;
    }
}
