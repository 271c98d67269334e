package dev.rian.buildarea.build;

import dev.rian.buildarea.BuildAreaConfig;
import dev.rian.buildarea.BuildAreaHud;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2828;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_746;

/**
 * Client-side auto-printer. Each tick it places a small budget of missing build blocks
 * through the vanilla interaction manager, the same path the player's right-click takes.
 * Missing materials are reported in chat.
 */
@Environment(EnvType.CLIENT)
public final class BuildPrinter {

    /** Maximum distance from the player's eyes to the center of a block to place. */
    private static final double REACH = 4.4;
    /** An attempted position isn't re-tried for this many ticks. */
    private static final int RETRY_TICKS = 40;
    /** Radius around the player searched for candidates. */
    private static final int SCAN_RADIUS = 6;
    /** When a block can't be planned, the retry delay in ticks. */
    private static final int NO_PLAN_RETRY_TICKS = 10;

    private final BuildAreaConfig config;
    private final BuildSession session;

    /** Recently attempted positions: pos -> tick of the attempt. */
    private final Map<class_2338, Long> pending = new HashMap<>();
    /** Last tick each material was alerted missing (avoid chat spam). */
    private final Map<class_1792, Long> alerted = new HashMap<>();
    /** Materials that could not be selected during the current pass. */
    private final Set<class_1792> missingThisTick = new HashSet<>();

    private long tick;
    private double carry;

    /** Retry delay in ticks after a failed placement. */
    private static final int FAILED_RETRY_TICKS = 20;
    /** Minimum ticks between repeat out-of-materials chat alerts for the same item. */
    private static final int ALERT_TICKS = 200;

    public BuildPrinter(BuildAreaConfig config, BuildSession session) {
        this.config = config;
        this.session = session;
    }

    public void register() {
        ClientTickEvents.END_CLIENT_TICK.register(this::onTick);
    }

    private void onTick(class_310 mc) {
        tick++;
        if (!config.printing() || !session.isLoaded()) {
            return;
        }
        class_746 player = mc.field_1724;
        class_1937 level = mc.field_1687;
        class_2338 anchor = session.anchor();
        if (player == null || level == null || mc.field_1761 == null || anchor == null) {
            return;
        }
        // Don't build while a screen is open or while dead.
        if (mc.field_1755 != null || player.method_29504()) {
            return;
        }

        // Credit accrues fractionally so rates below 20 still place; at printRate 5, carry gains
        // 0.25 per tick and one block goes out every fourth tick.
        carry += config.printRate() / 20.0;
        // Truncation keeps the fraction in carry for later ticks; a budget of zero skips the scan
        // entirely.
        int budget = (int) carry;
        if (budget <= 0) {
            return;
        }

        List<Candidate> candidates = findCandidates(level, player, anchor);
        missingThisTick.clear();

        int placed = 0;
        for (Candidate c : candidates) {
            if (placed >= budget) {
                break;
            }
            Placement.Plan plan = Placement.plan(level, player, c.pos, c.state, c.actual);
            if (plan == null) {
                // Couldn't plan right now; retry sooner than after a failed placement.
                pending.put(c.pos, tick - RETRY_TICKS + NO_PLAN_RETRY_TICKS);
                continue;
            }
            if (tryPlace(mc, player, c, plan)) {
                placed++;
                // A successful attempt is still held back for RETRY_TICKS so the same block isn't
                // clicked again before the world reflects it.
                pending.put(c.pos, tick);
            } else {
                // Failed placement; retry after a shorter pause than RETRY_TICKS.
                pending.put(c.pos, tick - RETRY_TICKS + FAILED_RETRY_TICKS);
            }
        }
        // Spend the used credit; cap what is banked while there is nothing to place.
        carry -= placed;
        // With nothing in range, carry is capped at one block so a long idle stretch can't release
        // a burst of placements later.
        if (candidates.isEmpty()) {
            carry = Math.min(carry, 1.0);
        }

        // Alerts fire only when the whole pass placed nothing, so a tick that made progress with
        // other materials stays quiet.
        if (placed == 0 && !missingThisTick.isEmpty()) {
            alertMissing(mc, player, level);
        }
    }

    private void alertMissing(class_310 mc, class_746 player, class_1937 level) {
        // Progress walks every snapshot entry, so it is computed lazily and at most once per alert
        // pass.
        BuildSession.Progress progress = null;
        for (class_1792 item : missingThisTick) {
            Long last = alerted.get(item);
            // Each item is reported at most once per ALERT_TICKS (200 ticks) even if it stays
            // missing every tick.
            if (last != null && tick - last < ALERT_TICKS) {
                continue;
            }
            alerted.put(item, tick);
            if (progress == null) {
                progress = session.progress(level, player);
            }
            // A need of zero means the inventory already covers the remainder, so the count is
            // left out of the message.
            int need = progress.needed().getOrDefault(item, 0);
            player.method_7353(class_2561.method_43470("Out of " + BuildAreaHud.itemName(item)
                    + (need > 0 ? " - need " + need + " more" : "") + ". Printer is waiting."), false);
        }
    }

    private record Candidate(class_2338 pos, class_2680 state, class_2680 actual, double dist) {
    }

    private List<Candidate> findCandidates(class_1937 level, class_746 player, class_2338 anchor) {
        class_243 eye = player.method_33571();
        class_238 body = player.method_5829();
        List<Candidate> result = new ArrayList<>();
        // The snapshot lookup is spherical around the block the player stands on; the reach check
        // below narrows it further.
        for (BuildSnapshot.Entry e : session.snapshot().entriesNear(anchor, player.method_24515(), SCAN_RADIUS)) {
            class_2338 pos = anchor.method_10081(e.offset());
            // An entry still inside its retry window is skipped; once expired it is dropped so the
            // map doesn't grow with stale positions.
            Long sent = pending.get(pos);
            if (sent != null) {
                if (tick - sent < RETRY_TICKS) {
                    continue;
                }
                pending.remove(pos);
            }
            // Unloaded chunks read as air client-side, so placing there would rest on false data.
            if (!Placement.isSupported(e.state()) || !level.method_22340(pos)) {
                continue;
            }
            class_2680 actual = level.method_8320(pos);
            if (Placement.matches(e.state(), actual)
                    || !Placement.canPlaceOver(player, pos, e.state(), actual)) {
                continue;
            }
            // Squared distances are compared, so REACH is squared below; the target is the block
            // center.
            double dist = eye.method_1025(class_243.method_24953(pos));
            // Positions whose block box overlaps the player's body are skipped, since a block
            // can't be placed inside the player.
            if (dist > REACH * REACH || new class_238(pos).method_994(body)) {
                continue;
            }
            result.add(new Candidate(pos, e.state(), actual, dist));
        }
        // Bottom-up then nearest keeps each layer buildable (no floating blocks).
        result.sort(Comparator.comparingInt((Candidate c) -> c.pos.method_10264())
                .thenComparingDouble(c -> c.dist));
        return result;
    }

    private boolean tryPlace(class_310 mc, class_746 player, Candidate c, Placement.Plan plan) {
        class_1792 item = c.state.method_26204().method_8389();
        if (!selectItem(mc, player, item)) {
            missingThisTick.add(item);
            return false;
        }
        // The hit result is built from the solved plan, not the crosshair, so the click doesn't
        // depend on where the player looks.
        class_3965 hit = new class_3965(plan.hit(), plan.face(), plan.clickPos(), false);
        // Turn to the solved rotation for the click, then restore the player's rotation.
        float yaw = player.method_36454(), pitch = player.method_36455();
        // Rotation packets are sent only when the plan's angles differ, avoiding two extra packets
        // per block when already aligned.
        boolean turn = plan.yaw() != yaw || plan.pitch() != pitch;
        if (turn) {
            player.method_36456(plan.yaw());
            player.method_36457(plan.pitch());
            // The rotation is sent to the server before the click so its view of the facing
            // matches the interaction.
            player.field_3944.method_2883(new class_2828.class_2831(plan.yaw(), plan.pitch(), player.method_24828()));
        }
        class_1269 result;
        try {
            // The vanilla path, same as the player's right-click.
            result = mc.field_1761.method_2896(player, class_1268.field_5808, hit);
        } finally {
            // Restoring in finally keeps the player's view intact even if the interaction call
            // throws.
            if (turn) {
                player.method_36456(yaw);
                player.method_36457(pitch);
                player.field_3944.method_2883(new class_2828.class_2831(yaw, pitch, player.method_24828()));
            }
        }
        // Only an accepted interaction swings the hand and counts against the budget.
        if (result.method_23665()) {
            player.method_6104(class_1268.field_5808);
            return true;
        }
        return false;
    }

    /**
     * Put the required item in the main hand. Order: already-held -> hotbar -> swap in
     * from main inventory -> creative pick-block.
     * Returns false when nothing can be selected (missing materials).
     */
    private static boolean selectItem(class_310 mc, class_746 player, class_1792 item) {
        class_1661 inv = player.method_31548();
        if (inv.method_7391().method_31574(item)) {
            return true;
        }
        // Slots 0 to 8 are the hotbar; selecting one only changes the selected slot index.
        for (int i = 0; i < 9; i++) {
            if (inv.method_5438(i).method_31574(item)) {
                inv.field_7545 = i;
                return true;
            }
        }
        // Not on the hotbar -> swap in from the main inventory.
        for (int i = 9; i < 36; i++) {
            if (inv.method_5438(i).method_31574(item)) {
                mc.field_1761.method_2906(player.field_7498.field_7763, i, inv.field_7545, class_1713.field_7791,
                        player);
                // The result is re-checked because the swap click may not have landed the item in
                // hand.
                return inv.method_7391().method_31574(item);
            }
        }
        if (player.method_7337()) {
            // Creative fallback: synthesize the stack if not held anywhere (like pick-block).
            class_1799 stack = new class_1799(item, 64);
            inv.method_5447(inv.field_7545, stack);
            // Creative slot packets use the player screen's numbering, where hotbar slot i is 36 +
            // i.
            mc.field_1761.method_2909(stack, 36 + inv.field_7545);
            return true;
        }
        return false;
    }

    /** Whether the printer can place this state by itself. */
    public static boolean canAutoPlace(class_2680 state) {
        return Placement.isSupported(state);
    }
}
