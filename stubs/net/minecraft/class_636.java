// Stand-in for Minecraft's ClientPlayerInteractionManager: a right-click with a block item, and inventory clicks.
package net.minecraft;

public class class_636 {
    /** Packets that would go to the server. */
    public int packets;

    /** Places the held block item as the click would, taking one item unless in creative. */
    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hit) {
        // Goes straight to placing; the game first lets the clicked block use the click, as a
        // chest opens.
        packets++;
        class_1799 stack = player.method_31548().method_7391();
        if (!(stack.item() instanceof class_1747 item)) {
            return class_1269.PASS;
        }
        class_1750 ctx = new class_1750(player, hand, stack, hit);
        if (!ctx.method_7716()) {
            return class_1269.FAIL;
        }
        class_2680 state = item.placementState(ctx);
        class_2338 pos = ctx.method_8037();
        if (state == null || !state.method_26184(player.world, pos)
                || !player.world.method_8628(state, pos, class_3726.method_16195(player))) {
            return class_1269.FAIL;
        }
        player.world.set(pos, state);
        if (!player.method_7337()) {
            stack.decrement();
        }
        return class_1269.SUCCESS;
    }

    /** SWAP exchanges inventory slot {@code slot} with hotbar slot {@code button}. */
    public void method_2906(int syncId, int slot, int button, class_1713 action, class_1657 player) {
        packets++;
        class_1661 inv = player.method_31548();
        class_1799 held = inv.method_5438(button);
        inv.method_5447(button, inv.method_5438(slot));
        inv.method_5447(slot, held);
    }

    /** Sets a slot of the player screen, where hotbar slot i is 36 + i. */
    public void method_2909(class_1799 stack, int slot) {
        packets++;
        class_1661 inv = class_310.method_1551().field_1724.method_31548();
        if (slot >= 36 && slot < 45) {
            inv.method_5447(slot - 36, stack);
        }
    }
}
