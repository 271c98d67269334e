/*
 * Tests BuildSnapshot, which pairs a size with block entries at offsets. Writing to an .nbt file
 * in a subfolder that does not exist yet and reading it back gives the same size and the same
 * entries in their given order. entriesNear keeps entries within a radius of a point, inclusive at
 * the edge, and stateAt answers only for an exact stored offset.
 */
package dev.rian.buildarea.build;

import static dev.rian.buildarea.build.PlacementTest.s;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2680;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BuildSnapshotTest {
    private static BuildSnapshot.Entry e(int x, int y, int z, class_2680 state) {
        return new BuildSnapshot.Entry(new class_2338(x, y, z), state);
    }

    @Test
    void nbtFileRoundTrips(@TempDir Path dir) throws Exception {
        // The entries are not sorted by position, so the equality check shows that their order
        // survives the round trip.
        List<BuildSnapshot.Entry> entries = List.of(e(0, 0, 0, s("stone")),
                e(2, 1, 3, s("oak_stairs[facing=east,half=top]")), e(1, 0, 0, s("stone")), e(0, 1, 0, s("snow[layers=3]")));
        Path file = dir.resolve("sub").resolve("b.nbt");
        new BuildSnapshot(new class_2382(3, 2, 4), entries).write(file);
        BuildSnapshot back = BuildSnapshot.read(file);
        assertEquals(new class_2382(3, 2, 4), back.size());
        assertEquals(entries, back.entries());
    }

    @Test
    void entriesNearIsInclusiveAcrossCellsFromNegativeLocal() throws Exception {
        // Relative to the anchor, the query point is at (-4, -3, 16). The stone at (0, 0, 16) lies
        // exactly 5 away and is kept, while the dirt at (1, 0, 16) lies about 5.83 away and is
        // dropped.
        BuildSnapshot.Entry atRadius = e(0, 0, 16, s("stone"));
        BuildSnapshot snap = new BuildSnapshot(new class_2382(2, 1, 17), List.of(atRadius, e(1, 0, 16, s("dirt"))));
        class_2338 anchor = new class_2338(100, 64, -50);
        assertEquals(List.of(atRadius), snap.entriesNear(anchor, anchor.method_10069(-4, -3, 16), 5));
    }

    @Test
    void stateAtFindsOnlyExactOffsets() throws Exception {
        class_2680 door = s("oak_door[half=lower]");
        BuildSnapshot snap = new BuildSnapshot(new class_2382(20, 2, 2),
                List.of(e(0, 0, 0, s("stone")), e(17, 1, 1, door)));
        assertEquals(door, snap.stateAt(new class_2338(17, 1, 1)));
        assertEquals(s("stone"), snap.stateAt(new class_2338(0, 0, 0)));
        assertNull(snap.stateAt(new class_2338(1, 1, 1)));
        // (17, 1, 0) differs from the door only in z, and (500, 0, 0) lies beyond the 20-wide
        // size.
        assertNull(snap.stateAt(new class_2338(17, 1, 0)));
        assertNull(snap.stateAt(new class_2338(500, 0, 0)));
    }
}
