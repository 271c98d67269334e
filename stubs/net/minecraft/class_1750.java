// Stand-in for Minecraft's ItemPlacementContext: where a click with a stack would place, and whether it can.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1750 {
    final class_1937 world;
    final class_1657 player;
    final class_1799 stack;
    private final class_3965 hit;
    private final boolean replacesClicked;
    private final class_2338 pos;

    public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this.world = player.world;
        this.player = player;
        this.stack = stack;
        this.hit = hit;
        class_2680 clicked = world.method_8320(hit.blockPos);
        replacesClicked = clicked.method_45474() || clicked.method_26166(this);
        pos = replacesClicked ? hit.blockPos : hit.blockPos.method_10093(hit.side);
    }

    public boolean method_7716() {
        class_2680 there = world.method_8320(pos);
        return there.method_45474() || there.method_26166(this);
    }

    /** The player's facing order, led by the side towards the clicked block unless the clicked block is replaced. */
    public class_2350[] method_7718() {
        class_2350[] order = class_2350.method_10159(player);
        if (replacesClicked) {
            return order;
        }
        List<class_2350> result = new ArrayList<>(List.of(order));
        result.remove(hit.side.method_10153());
        result.add(0, hit.side.method_10153());
        return result.toArray(new class_2350[0]);
    }

    public class_2338 method_8037() {
        return pos;
    }
}
