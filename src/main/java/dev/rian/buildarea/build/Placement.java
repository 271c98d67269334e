package dev.rian.buildarea.build;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1827;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2667;
import net.minecraft.class_2671;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2742;
import net.minecraft.class_2756;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_3965;

/**
 * Plans block placements the way a player would make them.
 *
 * <p>The strategy: enumerates candidate hit vectors (face centre plus four points
 * {@code EDGE} blocks towards the face's edges) across a set of looks, and builds
 * a real {@link class_1750} off each. The block's own placement logic decides the
 * resulting state, so the simulation follows the same path as a real click (slab
 * type, stairs shape, door hinge, ...). The first candidate whose result matches
 * the target becomes the plan.
 */
public final class Placement {

    /**
     * yaw and pitch are the rotation the player must have at the click. hit is the exact point on
     * face of clickPos.
     */
    public record Plan(class_2338 clickPos, class_2350 face, class_243 hit, float yaw, float pitch) {
    }

    /** Properties decided at placement; {@link #matches} ignores all others. */
    private static final List<class_2769<?>> PLACEMENT_PROPERTIES = List.of(
            class_2741.field_12496,
            class_2741.field_12529,
            class_2741.field_12525,
            class_2741.field_12481,
            class_2741.field_12518,
            class_2741.field_12485,
            class_2741.field_12555,
            class_2741.field_12532,
            class_2741.field_12520,
            class_2741.field_16561,
            class_2741.field_12533,
            class_2741.field_12483,
            class_2741.field_27220,
            class_2741.field_12543,
            class_2741.field_12509,
            class_2741.field_12536);

    private static final double EDGE = 0.3;
    private static final int YAW_STEPS = 16;

    private record Look(float yaw, float pitch) {
    }

    private Placement() {
    }

    /**
     * Compares two states by block and by the placement-relevant properties only.
     *
     * @return true when the blocks are the same and none of the
     * {@link #PLACEMENT_PROPERTIES} that both states carry differ
     */
    public static boolean matches(class_2680 target, class_2680 actual) {
        // Different blocks never match. Properties outside the list, or present on only one of the
        // two states, are ignored. For example, two states that differ only in a property missing
        // from the list still match.
        if (target.method_26204() != actual.method_26204()) {
            return false;
        }
        for (class_2769<?> p : PLACEMENT_PROPERTIES) {
            if (target.method_28498(p) && actual.method_28498(p)
                    && !target.method_11654(p).equals(actual.method_11654(p))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True if the block is the part of a multi-block structure that comes into
     * being with another part (the second half of a two-block block, or the head
     * half of a bed) rather than being placed itself. Identified by state
     * properties where the answer is in the state, by block class where it isn't.
     */
    public static boolean isSecondary(class_2680 s) {
        if (s.method_28498(class_2741.field_12533)
                && s.method_11654(class_2741.field_12533) == class_2756.field_12609) {
            return true;
        }
        if (s.method_28498(class_2741.field_12483)
                && s.method_11654(class_2741.field_12483) == class_2742.field_12560) {
            return true;
        }
        return s.method_26204() instanceof class_2671 || s.method_26204() instanceof class_2667;
    }

    /**
     * True if the block has a block item and is not a secondary part, so
     * {@link #plan} can place it.
     */
    public static boolean isSupported(class_2680 s) {
        // Anything whose item is not a block item is rejected, because plan cannot build a
        // placement context for it.
        return !isSecondary(s) && s.method_26204().method_8389() instanceof class_1747;
    }

    /**
     * True if {@code target} can be placed at {@code pos} where {@code actual}
     * stands now: over a replaceable block, or added to the same block.
     */
    public static boolean canPlaceOver(class_1657 player, class_2338 pos,
                                       class_2680 target, class_2680 actual) {
        // Replaceable blocks are placed over directly
        if (actual.method_45474()) {
            return true;
        }
        if (actual.method_26204() == target.method_26204()
                && target.method_26204().method_8389() instanceof class_1747) {
            // Same block: try adding to it from the top and bottom faces
            class_1799 stack = new class_1799(target.method_26204().method_8389());
            for (class_2350 face : new class_2350[]{class_2350.field_11036, class_2350.field_11033}) {
                class_3965 hit = new class_3965(faceCentre(pos, face), face, pos, false);
                // Each probe uses a fresh context with the player's current rotation. The stack is
                // a new single item, not anything the player holds.
                if (actual.method_26166(new class_1750(player, class_1268.field_5808, stack, hit))) {
                    return true; // e.g. one more snow layer
                }
            }
        }
        return false;
    }

    /** Pitches for looking straight up and straight down. */
    private static final float LOOK_UP = -89f;
    private static final float LOOK_DOWN = 89f;

    /**
     * Finds a hit vector and look that make a click place {@code target} at
     * {@code pos}; or {@code null} if none is found. Temporarily sets the
     * player's rotation and restores it.
     */
    public static Plan plan(class_1937 level, class_1657 player, class_2338 pos, class_2680 target, class_2680 actual) {
        if (!(target.method_26204().method_8389() instanceof class_1747 item)) {
            return null;
        }
        class_1799 stack = new class_1799(item);
        // If the block is already there, the click goes on the block itself. Otherwise it goes on
        // a neighbour that counts as support.
        boolean addToSame = !actual.method_45474() && actual.method_26204() == target.method_26204();

        List<Look> looks = looks(player);
        float yaw = player.method_36454();
        float pitch = player.method_36455();
        try {
            // At most 6 faces × 5 hits × 19 looks = 570 simulations. The first match wins, so the
            // order of faces, hits and looks decides which plan is returned.
            for (class_2350 d : class_2350.values()) {
                class_2338 clickPos;
                class_2350 face;
                if (addToSame) {
                    // Add to the existing block by clicking it directly
                    clickPos = pos;
                    face = d;
                } else {
                    if (hasSupport(level, pos, d)) {
                        clickPos = pos.method_10093(d);
                        // The clicked face is the neighbour's side facing back towards pos.
                        face = d.method_10153();
                    } else {
                        continue;
                    }
                }
                for (class_243 hit : hits(clickPos, face)) {
                    class_3965 hitResult = new class_3965(hit, face, clickPos, false);
                    for (Look look : looks) {
                        // The rotation is set before each simulation because the block's placement
                        // logic reads the player's facing.
                        player.method_36456(look.yaw());
                        player.method_36457(look.pitch());
                        class_2680 predicted = simulate(level, player, item, stack, pos, hitResult);
                        if (predicted != null && matches(target, predicted)) {
                            return new Plan(clickPos, face, hit, look.yaw(), look.pitch());
                        }
                    }
                }
            }
            return null;
        } finally {
            player.method_36456(yaw);
            player.method_36457(pitch);
        }
    }

    /**
     * The state a click with {@code hitResult} would place at {@code pos}, or
     * {@code null} if it would not place there.
     */
    private static class_2680 simulate(class_1937 level, class_1657 player, class_1747 item,
                                       class_1799 stack, class_2338 pos, class_3965 hitResult) {
        class_1750 ctx = new class_1750(player, class_1268.field_5808, stack, hitResult);
        // The click may resolve to a position other than pos. Those candidates are dropped, as are
        // clicks the context rejects.
        if (!ctx.method_7716() || !ctx.method_8037().equals(pos)) {
            return null;
        }
        // Standing-and-wall items place one of two blocks: the standing block on
        // floors, its wall counterpart on sides
        class_2680 state;
        if (item instanceof class_1827 standingAndWall) {
            state = standingOrWall(level, ctx, standingAndWall, pos);
        } else {
            state = item.method_7711().method_9605(ctx);
        }
        if (state == null || !state.method_26184(level, pos)) {
            return null; // no support at this spot
        }
        // Rejects states whose collision would clash with an entity at pos, the player included.
        if (!level.method_8628(state, pos, class_3726.method_16195(player))) {
            return null;
        }
        return state;
    }

    /** {@link class_1750#method_7718()} order; the first state that survives wins. */
    private static class_2680 standingOrWall(class_1937 level, class_1750 ctx,
                                             class_1827 item, class_2338 pos) {
        // The wall state is computed once and reused for every non-standing direction.
        class_2680 wall = item.field_8918.method_9605(ctx);
        class_2350 attach = item.field_40240;
        for (class_2350 d : ctx.method_7718()) {
            if (d == attach.method_10153()) {
                continue; // opposite of the attachment direction: neither block
            }
            // Only the attachment direction gives the standing block. Every other allowed
            // direction tries the wall block.
            class_2680 s = d == attach ? item.method_7711().method_9605(ctx) : wall;
            if (s != null && s.method_26184(level, pos)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Candidate looks: the player's own rotation first, then 16 yaws at level
     * pitch, then the player's yaw looking straight up and straight down.
     */
    private static List<Look> looks(class_1657 player) {
        // Capacity 19: the player's own look, 16 yaws 22.5° apart, then up and down.
        List<Look> looks = new ArrayList<>(3 + YAW_STEPS);
        looks.add(new Look(player.method_36454(), player.method_36455()));
        for (int i = 0; i < YAW_STEPS; i++) {
            looks.add(new Look(i * (360f / YAW_STEPS), 0f));
        }
        looks.add(new Look(player.method_36454(), LOOK_UP));
        looks.add(new Look(player.method_36454(), LOOK_DOWN));
        return looks;
    }

    private static List<class_243> hits(class_2338 clickPos, class_2350 face) {
        class_243 centre = faceCentre(clickPos, face);
        List<class_243> hits = new ArrayList<>(5);
        hits.add(centre);
        for (class_2350 t : class_2350.values()) {
            // Skips the two directions on the face's own axis, leaving four offsets in the face's
            // plane. For face UP on block (0,0,0), one hit is (0.8, 1.0, 0.5), which is 0.2 from
            // the edge.
            if (t.method_10166() != face.method_10166()) {
                hits.add(centre.method_1031(t.method_10148() * EDGE, t.method_10164() * EDGE, t.method_10165() * EDGE));
            }
        }
        return hits;
    }

    private static class_243 faceCentre(class_2338 pos, class_2350 face) {
        // Block centre plus half a block along the face normal. For pos (0,0,0) and face UP this
        // gives (0.5, 1.0, 0.5).
        return class_243.method_24953(pos)
                .method_1031(face.method_10148() * 0.5, face.method_10164() * 0.5, face.method_10165() * 0.5);
    }

    /** The neighbour in direction {@code d} is loaded, not air, not replaceable and not interactive. */
    private static boolean hasSupport(class_1937 level, class_2338 pos, class_2350 d) {
        class_2338 n = pos.method_10093(d);
        // Unloaded neighbours are never read and never count as support.
        if (!level.method_22340(n)) {
            return false;
        }
        class_2680 ns = level.method_8320(n);
        return !ns.method_26215()
                && !ns.method_45474()
                && !Interactive.isInteractive(ns);
    }
}
