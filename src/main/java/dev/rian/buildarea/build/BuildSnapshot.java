/*
 * Holds a captured region as non-air block states keyed by offset from the region's min corner,
 * and saves or loads it as compressed NBT. The constructor copies the entries and groups them into
 * cubic cells of 8 offsets per side, so entriesNear and stateAt read only nearby cells instead of
 * every entry. capture fills a snapshot from the loaded blocks of a world area. write stores each
 * distinct state once in a palette and each block as a palette index, and read reverses this. read
 * goes through the same constructor, so the cells are rebuilt on load.
 */
package dev.rian.buildarea.build;

import dev.rian.buildarea.BuildArea;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_155;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2487;
import net.minecraft.class_2497;
import net.minecraft.class_2499;
import net.minecraft.class_2507;
import net.minecraft.class_2512;
import net.minecraft.class_2520;
import net.minecraft.class_2680;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

/**
 * A captured build: every non-air block of a region, positioned by offset from the
 * region's min corner. Stored as compressed NBT with a block-state palette, in a
 * structure-like layout.
 */
public final class BuildSnapshot {

    /** Dimensions of the captured region. */
    private final class_2382 size;
    private final List<Entry> entries;

    public record Entry(class_2338 offset, class_2680 state) {
    }

    /** Offset-space spatial buckets for the per-tick placement scan (cheap near-player lookup). */
    private final Map<Long, List<Entry>> cells = new HashMap<>();
    /**
     * The >> 3 shifts in cellKey and entriesNear are what actually set the bucket size to 8; they
     * do not read this constant.
     */
    private static final int CELL = 8;

    public BuildSnapshot(class_2382 size, List<Entry> entries) {
        this.size = size;
        // The stored list is an unmodifiable copy, so the cells built from it stay consistent with
        // entries() for the snapshot's lifetime.
        this.entries = List.copyOf(entries);
        for (Entry e : this.entries) {
            cells.computeIfAbsent(cellKey(e.offset()), k -> new ArrayList<>()).add(e);
        }
    }

    public class_2382 size() {
        return size;
    }

    public List<Entry> entries() {
        return entries;
    }

    /**
     * Capture the area on the client. Loaded chunks only: unloaded blocks read as air and
     * can't be trusted, so they are skipped and counted via {@code unloaded[0]}. Air is not
     * stored - the build only ever paints blocks.
     */
    public static BuildSnapshot capture(class_1937 level, BuildArea area, int[] unloaded) {
        List<Entry> entries = new ArrayList<>();
        class_2338 min = area.min();
        for (class_2338 pos : class_2338.method_10097(area.min(), area.max())) {
            if (!level.method_22340(pos)) {
                // The caller supplies a one-element array as an out-counter; it is only
                // incremented, never reset, so it adds to whatever the caller starts with.
                unloaded[0]++;
                continue;
            }
            class_2680 state = level.method_8320(pos);
            if (state.method_26215()) {
                continue;
            }
            // Subtracting min puts the area's min corner at offset (0,0,0), which is the point
            // BuildSession.anchor maps back to the world.
            entries.add(new Entry(pos.method_10059(min).method_10062(), state));
        }
        // The size comes from the area's dimensions rather than from the extent of the stored
        // blocks, so empty layers at the edges still count toward the footprint.
        return new BuildSnapshot(new class_2382(area.width(), area.height(), area.depth()), entries);
    }

    /** Entries within {@code radius} blocks (inclusive) of {@code center}, given the build's
     *  world {@code anchor}. Scans only nearby cells. */
    public List<Entry> entriesNear(class_2338 anchor, class_2338 center, int radius) {
        // The scan works in offset space. Arithmetic shifts floor negative values, so local x = 2
        // with radius 6 covers cells (2-6)>>3 = -1 through (2+6)>>3 = 1. Cells are only a coarse
        // filter; the squared-distance test keeps a sphere, inclusive at r2 = 36.
        class_2338 local = center.method_10059(anchor);
        List<Entry> result = new ArrayList<>();
        int r2 = radius * radius;
        for (int cx = (local.method_10263() - radius) >> 3; cx <= (local.method_10263() + radius) >> 3; cx++) {
            for (int cy = (local.method_10264() - radius) >> 3; cy <= (local.method_10264() + radius) >> 3; cy++) {
                for (int cz = (local.method_10260() - radius) >> 3; cz <= (local.method_10260() + radius) >> 3; cz++) {
                    List<Entry> cell = cells.get(cellKey(cx, cy, cz));
                    if (cell == null) {
                        continue;
                    }
                    for (Entry e : cell) {
                        if (e.offset().method_10262(local) <= r2) {
                            result.add(e);
                        }
                    }
                }
            }
        }
        return result;
    }

    /** The state the build wants at {@code offset} from its anchor, or null where it has no block. */
    public class_2680 stateAt(class_2338 offset) {
        List<Entry> cell = cells.get(cellKey(offset));
        if (cell != null) {
            for (Entry e : cell) {
                if (e.offset().equals(offset)) {
                    return e.state();
                }
            }
        }
        return null;
    }

    private static long cellKey(class_2338 p) {
        return cellKey(p.method_10263() >> 3, p.method_10264() >> 3, p.method_10260() >> 3);
    }

    private static long cellKey(int cx, int cy, int cz) {
        // Each cell coordinate is masked to 21 bits and packed into its own slice of the long, so
        // -1 becomes 0x1FFFFF. Keys stay distinct while cell coordinates lie within
        // -1048576..1048575.
        return (cx & 0x1F_FFFFL) | ((cy & 0x1F_FFFFL) << 21) | ((cz & 0x1F_FFFFL) << 42);
    }

    // ---------- persistence ----------

    public void write(Path file) throws IOException {
        List<class_2680> palette = new ArrayList<>();
        Map<class_2680, Integer> paletteIndex = new HashMap<>();
        class_2499 blocks = new class_2499();
        for (Entry e : entries) {
            // Indices are handed out in first-seen order, and equal states share one palette slot.
            Integer idx = paletteIndex.get(e.state());
            if (idx == null) {
                idx = palette.size();
                palette.add(e.state());
                paletteIndex.put(e.state(), idx);
            }
            class_2487 block = new class_2487();
            block.method_10566("pos",
                    intList(e.offset().method_10263(), e.offset().method_10264(), e.offset().method_10260()));
            block.method_10569("state", idx);
            blocks.add(block);
        }
        class_2499 paletteTag = new class_2499();
        for (class_2680 state : palette) {
            paletteTag.add(class_2512.method_10686(state));
        }
        class_2487 root = new class_2487();
        root.method_10566("size", intList(size.method_10263(), size.method_10264(), size.method_10260()));
        root.method_10566("palette", paletteTag);
        root.method_10566("blocks", blocks);
        // The empty entities list and DataVersion fill out the structure-like layout; read ignores
        // both.
        root.method_10566("entities", new class_2499());
        root.method_10569("DataVersion", class_155.method_16673().method_37912().method_38494());
        Files.createDirectories(file.getParent());
        class_2507.method_30614(root, file.toFile());
    }

    public static BuildSnapshot read(Path file) throws IOException {
        class_2487 root = class_2507.method_30613(file.toFile());
        class_7225.class_7226<class_2248> lookup = class_7923.field_41175.method_46771();
        // Tag types: 3 = int, 10 = compound.
        class_2499 sizeTag = root.method_10554("size", 3);
        class_2382 size = new class_2382(sizeTag.method_10600(0), sizeTag.method_10600(1), sizeTag.method_10600(2));
        List<class_2680> palette = new ArrayList<>();
        for (class_2520 t : root.method_10554("palette", 10)) {
            palette.add(class_2512.method_10681(lookup, (class_2487) t));
        }
        List<Entry> entries = new ArrayList<>();
        for (class_2520 t : root.method_10554("blocks", 10)) {
            class_2487 block = (class_2487) t;
            class_2499 pos = block.method_10554("pos", 3);
            // An index outside the palette throws a runtime exception rather than an IOException;
            // restoreForWorld catches both kinds.
            class_2680 state = palette.get(block.method_10550("state"));
            if (state.method_26215()) {
                continue; // air is never painted
            }
            entries.add(new Entry(new class_2338(pos.method_10600(0), pos.method_10600(1), pos.method_10600(2)), state));
        }
        // The constructor regroups the loaded entries into cells, so lookups on a read snapshot
        // behave the same as on a captured one.
        return new BuildSnapshot(size, entries);
    }

    private static class_2499 intList(int... values) {
        class_2499 list = new class_2499();
        for (int v : values) {
            list.add(class_2497.method_23247(v));
        }
        return list;
    }
}
