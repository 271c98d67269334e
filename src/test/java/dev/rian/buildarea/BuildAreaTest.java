/*
 * Unit tests for BuildArea's geometry, run without starting a game. They cover building an area
 * from two corners in any order, inclusive containment, size strings that count both end blocks,
 * offsets and compass directions from a position, and growing, shrinking or moving the area.
 */
package dev.rian.buildarea;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import org.junit.jupiter.api.Test;

class BuildAreaTest {
    private static class_2338 p(int x, int y, int z) {
        return new class_2338(x, y, z);
    }

    /**
     * Runs from 0 to 4 on each axis, so it is 5 blocks to a side.
     */
    private static final BuildArea BOX = new BuildArea(p(0, 0, 0), p(4, 4, 4));

    @Test
    void fromCornersSortsEachAxisAndContainsIsInclusive() {
        // Min and max are taken per axis independently, so the mixed corners 5 0 9 and 1 3 2 give
        // 1 0 2 to 5 3 9.
        BuildArea a = BuildArea.fromCorners(p(5, 0, 9), p(1, 3, 2));
        assertEquals(new BuildArea(p(1, 0, 2), p(5, 3, 9)), a);
        assertEquals(a, BuildArea.fromCorners(p(1, 3, 2), p(5, 0, 9)));
        assertTrue(a.contains(p(1, 0, 2)));
        assertTrue(a.contains(p(5, 3, 9)));
        // Each point lies one step past exactly one face of the area.
        for (class_2338 out : new class_2338[] {p(0, 0, 2), p(6, 3, 9), p(1, -1, 2), p(5, 4, 9), p(1, 0, 1), p(5, 3, 10)}) {
            assertFalse(a.contains(out), out.toString());
        }
    }

    @Test
    void sizeCountsBothCornerBlocks() {
        // Size is max minus min plus 1 on each axis: 10 minus 3 plus 1 gives 8.
        assertEquals("8x5x6", new BuildArea(p(3, 0, 0), p(10, 4, 5)).size());
        assertEquals("1x1x1", new BuildArea(p(7, 7, 7), p(7, 7, 7)).size());
    }

    @Test
    void offsetAndDirectionFromAPosition() {
        BuildArea a = new BuildArea(p(0, 0, 0), p(2, 2, 2));
        // The offset is the position minus the min corner, each part printed with its sign.
        assertEquals("+0 +0 +0", a.offsetFrom(p(0, 0, 0)));
        assertEquals("-2 +3 -1", a.offsetFrom(p(-2, 3, -1)));
        // Distance is measured to the nearest face on each axis: x of -3 is 3 short of 0, z of 4
        // is 2 past max 2, and y of 3 is 1 above max 2. East is +x, north is -z, and the parts are
        // listed x, z, y. Axes already inside the area are left out.
        assertEquals("3 east, 2 north, 1 down", a.directionFrom(p(-3, 3, 4)));
        assertEquals("3 west, 2 south, 1 up", a.directionFrom(p(5, -1, -2)));
        assertEquals("3 north", a.directionFrom(p(1, 1, 5)));
        assertEquals("inside", a.directionFrom(p(2, 0, 1)));
    }

    @Test
    void growMovesOnlyTheFaceInTheDirection() {
        // field_11034 moves max x and field_11039 moves min x. A negative amount pulls the face
        // in. Shrinking by 4 leaves a single layer of the 5; shrinking by 5 would leave none, so
        // the result is null.
        assertEquals(new BuildArea(p(0, 0, 0), p(6, 4, 4)), BOX.grow(class_2350.field_11034, 2));
        assertEquals(new BuildArea(p(-2, 0, 0), p(4, 4, 4)), BOX.grow(class_2350.field_11039, 2));
        assertEquals(new BuildArea(p(0, 0, 0), p(4, 0, 4)), BOX.grow(class_2350.field_11036, -4));
        assertEquals(new BuildArea(p(0, 0, 4), p(4, 4, 4)), BOX.grow(class_2350.field_11043, -4));
        assertNull(BOX.grow(class_2350.field_11036, -5));
        assertNull(BOX.grow(class_2350.field_11039, -5));
    }

    @Test
    void moveKeepsTheSize() {
        // Both corners shift by the same amount, so the size stays 5x5x5.
        assertEquals(new BuildArea(p(0, 0, -3), p(4, 4, 1)), BOX.move(class_2350.field_11043, 3));
        assertEquals(new BuildArea(p(0, 2, 0), p(4, 6, 4)), BOX.move(class_2350.field_11036, 2));
    }
}
