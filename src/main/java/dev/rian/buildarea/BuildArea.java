package dev.rian.buildarea;

import net.minecraft.class_2338;
import net.minecraft.class_2350;

/**
 * An axis-aligned box of blocks in the world, defined by two opposite corners.
 * The block at each corner is itself inside the area.
 */
public record BuildArea(class_2338 min, class_2338 max) {

    /** Builds an area from any two opposite corners, taken in whatever order. */
    public static BuildArea fromCorners(class_2338 a, class_2338 b) {
        // Each axis is sorted on its own, so min and max may mix coordinates from both inputs;
        // corners (5,0,9) and (1,3,2) give min (1,0,2) and max (5,3,9).
        class_2338 min = new class_2338(Math.min(a.method_10263(), b.method_10263()),
                Math.min(a.method_10264(), b.method_10264()),
                Math.min(a.method_10260(), b.method_10260()));
        class_2338 max = new class_2338(Math.max(a.method_10263(), b.method_10263()),
                Math.max(a.method_10264(), b.method_10264()),
                Math.max(a.method_10260(), b.method_10260()));
        return new BuildArea(min, max);
    }

    /** Size along X (west-east). */
    public int width() {
        // Plus one because both corner blocks are inside: min x 3 and max x 10 give a width of 8,
        // and equal corners give 1.
        return max.method_10263() - min.method_10263() + 1;
    }

    /** Size along Y (down-up). */
    public int height() {
        return max.method_10264() - min.method_10264() + 1;
    }

    /** Size along Z (north-south). */
    public int depth() {
        return max.method_10260() - min.method_10260() + 1;
    }

    /** "8x5x6" */
    public String size() {
        return width() + "x" + height() + "x" + depth();
    }

    /**
     * Bounds are inclusive on both ends, matching the corner rule in the type comment.
     */
    public boolean contains(class_2338 pos) {
        return pos.method_10263() >= min.method_10263() && pos.method_10263() <= max.method_10263()
                && pos.method_10264() >= min.method_10264() && pos.method_10264() <= max.method_10264()
                && pos.method_10260() >= min.method_10260() && pos.method_10260() <= max.method_10260();
    }

    /** How far inside the area the given position is, measured from the min corner. */
    public String offsetFrom(class_2338 pos) {
        // Offsets are from min, not max, so a position at the min corner reads "+0 +0 +0".
        return signed(pos.method_10263() - min.method_10263()) + " " + signed(pos.method_10264() - min.method_10264())
                + " " + signed(pos.method_10260() - min.method_10260());
    }

    /** Where the area lies from outside it, as conventional compass words, or "inside". */
    public String directionFrom(class_2338 here) {
        // Each axis distance is signed from the player toward the area and is zero on any axis the
        // player already spans.
        int dx = axisDistance(here.method_10263(), min.method_10263(), max.method_10263());
        int dy = axisDistance(here.method_10264(), min.method_10264(), max.method_10264());
        int dz = axisDistance(here.method_10260(), min.method_10260(), max.method_10260());
        // Only zero on all three axes means the player stands within the box.
        if (dx == 0 && dy == 0 && dz == 0) {
            return "inside";
        }
        StringBuilder sb = new StringBuilder();
        // Words come in the order east/west, south/north, up/down, each followed by ", " so the
        // last separator can be cut.
        if (dx != 0) {
            sb.append(Math.abs(dx)).append(dx > 0 ? " east, " : " west, ");
        }
        if (dz != 0) {
            sb.append(Math.abs(dz)).append(dz > 0 ? " south, " : " north, ");
        }
        if (dy != 0) {
            sb.append(Math.abs(dy)).append(dy > 0 ? " up, " : " down, ");
        }
        // At least one axis is non-zero here, so there are always two trailing characters to drop.
        sb.setLength(sb.length() - 2);
        return sb.toString();
    }

    /**
     * Extends the area by {@code amount} blocks in {@code dir}. The opposite edge keeps
     * its position, so the area never drifts. A negative {@code amount} shrinks instead.
     *
     * @return the resized area, or {@code null} if it would collapse or invert
     */
    public BuildArea grow(class_2350 dir, int amount) {
        // The direction's unit vector scaled by amount; only one of the three products is non-zero
        // for a cardinal direction.
        int dx = dir.method_10148() * amount;
        int dy = dir.method_10164() * amount;
        int dz = dir.method_10165() * amount;
        class_2338 newMin = min;
        class_2338 newMax = max;
        // Growing toward a positive direction moves max outward; growing toward a negative one
        // moves min, so the opposite face stays put.
        if (dir.method_10171() == class_2350.class_2352.field_11056) {
            newMax = max.method_10069(dx, dy, dz);
        } else {
            // Not negated: the offset already points toward negative coordinates and min must move
            // that way, so growing west by 2 subtracts 2 from min x.
            newMin = min.method_10069(dx, dy, dz);
        }
        // A shrink larger than the size crosses the corners; equal min and max still leave a
        // one-block slice and is allowed.
        if (newMin.method_10263() > newMax.method_10263() || newMin.method_10264() > newMax.method_10264()
                || newMin.method_10260() > newMax.method_10260()) {
            return null;
        }
        return new BuildArea(newMin, newMax);
    }

    /** The same area, moved {@code amount} blocks in {@code dir}; size unchanged. */
    public BuildArea move(class_2350 dir, int amount) {
        int dx = dir.method_10148() * amount;
        int dy = dir.method_10164() * amount;
        int dz = dir.method_10165() * amount;
        return new BuildArea(min.method_10069(dx, dy, dz), max.method_10069(dx, dy, dz));
    }

    /**
     * Positive when the area lies on the positive side of the player, negative on the negative
     * side; x 2 against min 5 gives 3, x 12 against max 8 gives -4.
     */
    private static int axisDistance(int here, int min, int max) {
        if (here < min) {
            return min - here;
        }
        if (here > max) {
            return max - here;
        }
        return 0;
    }

    /**
     * Zero and positive values get an explicit plus; negatives already carry their sign.
     */
    private static String signed(int v) {
        return v >= 0 ? "+" + v : Integer.toString(v);
    }
}
