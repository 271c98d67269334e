package dev.rian.buildarea.api;

import dev.rian.buildarea.BuildArea;
import dev.rian.buildarea.BuildAreaClient;
import dev.rian.buildarea.build.BuildSnapshot;
import dev.rian.buildarea.build.Placement;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Public API surface for integrators.
 *
 * <p>Read-only access to the configured area and the loaded session state.
 */
public final class BuildAreaApi {
    private BuildAreaApi() {
    }

    /** Returns the configured build area, or {@code null} if there is no config. */
    public static BuildArea area() {
        return BuildAreaClient.config() == null ? null : BuildAreaClient.config().area();
    }

    /** Whether a build is loaded and anchored in the current session. */
    public static boolean hasLoadedBuild() {
        return BuildAreaClient.session() != null
                && BuildAreaClient.session().isLoaded()
                && BuildAreaClient.session().anchor() != null;
    }

    /**
     * Finds every in-area block that is in the way of the loaded build: a block that neither
     * matches the wanted state nor can be placed over. In {@code everything} mode, non-replaceable
     * blocks outside of the loaded build are reported as well.
     *
     * @param level the client level to scan.
     * @param player the local player, passed on to the placement check.
     * @param center cube center in world coordinates.
     * @param radius inclusive cube radius around {@code center}.
     * @param everything when {@code true}, also report non-replaceable blocks that are not part of the build.
     */
    public static List<class_2338> blocksToClear(class_1937 level, class_1657 player, class_2338 center, int radius,
            boolean everything) {
        // The radius is inclusive on every axis, so radius 2 gives a 5×5×5 cube. A negative radius
        // produces an inverted box, and the result is empty.
        return blocksToClearWithin(level, player, center.method_10069(-radius, -radius, -radius),
                center.method_10069(radius, radius, radius), everything);
    }

    /**
     * Same as {@link #blocksToClear(class_1937, class_1657, class_2338, int, boolean)} but for an explicit
     * min/max box instead of a centered cube.
     */
    public static List<class_2338> blocksToClearWithin(class_1937 level, class_1657 player, class_2338 from,
            class_2338 to, boolean everything) {
        List<class_2338> result = new ArrayList<>();
        BuildArea area = area();
        if (area == null || level == null) {
            return result;
        }
        BuildSnapshot snapshot = hasLoadedBuild() ? BuildAreaClient.session().snapshot() : null;
        // The anchor is read only when a snapshot exists, so it is null in exactly the cases where
        // wanted stays null.
        class_2338 anchor = snapshot == null ? null : BuildAreaClient.session().anchor();
        if (snapshot == null && !everything) {
            // No loaded build to compare against.
            return result;
        }
        // The scan box is the intersection of the requested box and the configured area, taken per
        // axis. For an area spanning x 0..10 and a request of x -5..4, the scan covers x 0..4.
        class_2338 min = new class_2338(
                Math.max(area.min().method_10263(), from.method_10263()),
                Math.max(area.min().method_10264(), from.method_10264()),
                Math.max(area.min().method_10260(), from.method_10260()));
        class_2338 max = new class_2338(
                Math.min(area.max().method_10263(), to.method_10263()),
                Math.min(area.max().method_10264(), to.method_10264()),
                Math.min(area.max().method_10260(), to.method_10260()));
        // An axis with min above max means the request lies outside the area. The result stays
        // empty then.
        if (min.method_10263() > max.method_10263() || min.method_10264() > max.method_10264()
                || min.method_10260() > max.method_10260()) {
            return result;
        }
        for (class_2338 pos : class_2338.method_10097(min, max)) {
            if (!level.method_22340(pos)) {
                // Unloaded chunk: the state is unknown.
                continue;
            }
            class_2680 actual = level.method_8320(pos);
            // Air never blocks a build, so it is skipped in both modes.
            if (actual.method_26215()) {
                continue;
            }
            // Snapshot lookups use coordinates relative to the anchor. A world position 3 blocks
            // east of the anchor becomes offset (3, 0, 0).
            class_2680 wanted = snapshot == null ? null : snapshot.stateAt(pos.method_10059(anchor));
            if (wanted == null) {
                // Outside of the loaded build: only reported in everything mode, and only when
                // the block is not replaceable.
                if (everything && !actual.method_45474()) {
                    // Positions from the box iterator are mutable and reused on each step, so each
                    // one is copied before it is kept.
                    result.add(pos.method_10062());
                }
                continue;
            }
            // Matching is checked before the placement test, which is only consulted for blocks
            // that differ from the wanted state.
            if (Placement.matches(wanted, actual) || Placement.canPlaceOver(player, pos, wanted, actual)) {
                continue;
            }
            // A block that neither matches nor can be replaced in place needs removing.
            result.add(pos.method_10062());
        }
        return result;
    }
}
