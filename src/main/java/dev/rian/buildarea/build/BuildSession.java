package dev.rian.buildarea.build;

import dev.rian.buildarea.BuildArea;
import dev.rian.buildarea.BuildAreaClient;
import dev.rian.buildarea.BuildAreaConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_7923;

/**
 * Owns the single "loaded build" for the running session: a {@link BuildSnapshot} on disk
 * under {@code config/buildarea/builds/<name>.nbt}, the anchor in the world, and the
 * persisted selected-build name in the config. All file layout lives here so the GUI and
 * printer never touch paths.
 */
public final class BuildSession {

    /** Builds folder inside the config directory. */
    private static final Path DIR = FabricLoader.getInstance()
            .getConfigDir().resolve("buildarea").resolve("builds");
    private static final String EXT = ".nbt";

    private final BuildAreaConfig config;

    private BuildSnapshot snapshot;
    private String name;

    public BuildSession(BuildAreaConfig config) {
        this.config = config;
    }

    public boolean isLoaded() {
        return snapshot != null;
    }

    public BuildSnapshot snapshot() {
        return snapshot;
    }

    public String name() {
        return name;
    }

    /** World position of snapshot offset zero: the active area's min corner. */
    public class_2338 anchor() {
        BuildArea area = config.area();
        return area == null ? null : area.min();
    }

    // ---------- files ----------

    public static Path directory() {
        return DIR;
    }

    public static Path fileFor(String name) {
        // The name is used as given; callers are expected to pass isValidName first to keep paths
        // inside DIR.
        return DIR.resolve(name + EXT);
    }

    /** Saved build names, sorted, without the extension. */
    public static List<String> savedNames() {
        // A missing folder just means no builds have been saved yet.
        if (!Files.isDirectory(DIR)) {
            return List.of();
        }
        try (Stream<Path> files = Files.list(DIR)) {
            return files.map(p -> p.getFileName().toString())
                    .filter(n -> n.endsWith(EXT))
                    .map(n -> n.substring(0, n.length() - EXT.length()))
                    .sorted()
                    .toList();
        } catch (IOException e) {
            // A listing failure is treated as no saved builds rather than an error.
            return List.of();
        }
    }

    public static boolean isValidName(String name) {
        // Allows 1 to 64 letters, digits, underscores or hyphens, which keeps names free of path
        // separators and dots.
        return name.matches("[A-Za-z0-9_\\-]{1,64}");
    }

    public void save(String name, BuildSnapshot snapshot) throws IOException {
        snapshot.write(fileFor(name));
    }

    public void load(String name) throws IOException {
        // A failed read throws before anything is set, leaving the current build and name
        // untouched.
        snapshot = BuildSnapshot.read(fileFor(name));
        this.name = name;
        config.setLoadedBuild(name);
        // Loading resizes the area around the existing anchor; with no area configured it stays
        // unset.
        fitAreaToBuild();
    }

    /** Save a snapshot under {@code name} and make it the loaded build. */
    public void adopt(String name, BuildSnapshot imported) throws IOException {
        // The file is written first; if saving throws, the session keeps its previous build.
        save(name, imported);
        snapshot = imported;
        this.name = name;
        config.setLoadedBuild(name);
        fitAreaToBuild();
    }

    public void unload() {
        snapshot = null;
        name = null;
        config.setLoadedBuild(null);
        // Printing is switched off too, since it has nothing to print without a build.
        config.setPrinting(false);
    }

    /** Reload the session's persisted choice for a freshly entered world. */
    public void restoreForWorld() {
        // Clearing first means a failed restore leaves nothing loaded rather than the previous
        // world's build.
        snapshot = null;
        name = null;
        String saved = config.loadedBuild();
        if (saved == null) {
            return;
        }
        try {
            load(saved);
        } catch (IOException | RuntimeException e) {
            BuildAreaClient.LOGGER.warn("Could not restore saved build '{}'", saved, e);
            // The stale name is forgotten so the same failure doesn't repeat on every world join.
            config.setLoadedBuild(null);
        }
    }

    // ---------- analysis ----------

    /**
     * Material list for the whole build, skipping secondary halves. Blocks with a block
     * item are sorted by count descending; blocks without one are listed separately by
     * registry path.
     */
    public record Materials(Map<class_1792, Integer> items, Map<String, Integer> unplaceable, int total) {
    }

    public Materials materials() {
        Map<class_1792, Integer> items = new LinkedHashMap<>();
        Map<String, Integer> unplaceable = new LinkedHashMap<>();
        int total = 0;
        if (snapshot == null) {
            return new Materials(items, unplaceable, 0);
        }
        for (BuildSnapshot.Entry e : snapshot.entries()) {
            // Secondary halves are skipped so a two-part block counts once in both total and item
            // tallies.
            if (Placement.isSecondary(e.state())) {
                continue;
            }
            total++;
            class_1792 item = e.state().method_26204().method_8389();
            // Only block items can be placed from the inventory; anything else is grouped by
            // registry path.
            if (item instanceof class_1747) {
                items.merge(item, 1, Integer::sum);
            } else {
                String name = class_7923.field_41175.method_10221(e.state().method_26204()).method_12832();
                unplaceable.merge(name, 1, Integer::sum);
            }
        }
        // Sort the block items descending by count (stable for ties).
        List<Map.Entry<class_1792, Integer>> sorted = new ArrayList<>(items.entrySet());
        // List.sort is stable, so equal counts keep first-seen order from the snapshot.
        sorted.sort(Comparator.comparingInt(Map.Entry<class_1792, Integer>::getValue).reversed());
        Map<class_1792, Integer> ordered = new LinkedHashMap<>();
        for (Map.Entry<class_1792, Integer> de : sorted) {
            ordered.put(de.getKey(), de.getValue());
        }
        return new Materials(ordered, unplaceable, total);
    }

    /** Force the area to the build's footprint, keeping the current anchor, or at
     *  {@code fallbackOrigin} when there is none. */
    public void fitAreaToBuild(class_2338 fallbackOrigin) {
        if (snapshot == null) {
            return;
        }
        // The current anchor wins so a reload keeps the build in place; fallbackOrigin is used
        // only when no area exists.
        class_2338 origin = anchor() != null ? anchor() : fallbackOrigin;
        if (origin == null) {
            return;
        }
        config.setCorner1(origin);
        // Corners are inclusive, so the far corner is origin plus size minus one; a 3x2x4 build at
        // (0,0,0) ends at (2,1,3).
        config.setCorner2(origin.method_10069(snapshot.size().method_10263() - 1,
                snapshot.size().method_10264() - 1, snapshot.size().method_10260() - 1));
    }

    /** Keep the config corners equal to the build footprint for a loaded build. */
    private void fitAreaToBuild() {
        fitAreaToBuild(null);
    }

    // ---------- per-block progress vs. the live world ----------

    /** Build progress judged against the live world and the player's inventory.
     *  placed + missing + wrong + manual + unloaded == total entries.
     *  {@code wrong} blocks sit where the printer can't place over the existing block,
     *  {@code manual} blocks are ones the printer doesn't place by itself, and
     *  {@code unloaded} lie outside loaded chunks. {@code needed} is the per-item
     *  shortfall against the player's inventory. */
    public record Progress(int total, int placed, int missing, int wrong, int manual, int unloaded,
            Map<class_1792, Integer> needed) {
        public int percent() {
            // An empty build counts as complete; integer division rounds down, so 2 of 3 placed
            // reads 66.
            return total == 0 ? 100 : placed * 100 / total;
        }
    }

    /**
     * Judge the loaded build against the live world on the client (entries in unloaded
     * chunks are skipped). Counts, per block item, what the remaining blocks need and
     * subtracts what the player carries, sorted descending by count.
     */
    public Progress progress(class_1937 level, class_1657 player) {
        class_1661 inventory = player.method_31548();
        class_2338 anchor = anchor();
        if (snapshot == null || anchor == null) {
            return new Progress(0, 0, 0, 0, 0, 0, Map.of());
        }
        int placed = 0;
        int missing = 0;
        int wrong = 0;
        int manual = 0;
        int unloaded = 0;
        // Per block item: how many remaining blocks need it.
        Map<class_1792, Integer> required = new LinkedHashMap<>();
        for (BuildSnapshot.Entry e : snapshot.entries()) {
            class_2338 pos = anchor.method_10081(e.offset());
            // Unloaded entries are neither judged nor counted toward required materials.
            if (!level.method_22340(pos)) {
                unloaded++;
                continue;
            }
            class_2680 actual = level.method_8320(pos);
            if (Placement.matches(e.state(), actual)) {
                placed++;
                continue;
            }
            // Order matters: a blocking block counts as wrong before support is checked.
            if (!Placement.canPlaceOver(player, pos, e.state(), actual)) {
                wrong++;
            } else if (Placement.isSupported(e.state()) || Placement.isSecondary(e.state())) {
                missing++;
            } else {
                manual++;
            }
            // Secondary halves need no item of their own, and blocks with no block item none.
            if (Placement.isSupported(e.state())) {
                // Wrong blocks still add to required, so needed includes every unmatched primary
                // block that has a block item.
                required.merge(e.state().method_26204().method_8389(), 1, Integer::sum);
            }
        }
        // Shortfall = remaining need minus what the player carries (0 where covered).
        Map<class_1792, Integer> needed = new LinkedHashMap<>();
        for (Map.Entry<class_1792, Integer> r : required.entrySet()) {
            int have = count(inventory, r.getKey());
            // Items the player already has enough of are left out, so needed lists only real
            // shortfalls.
            if (r.getValue() > have) {
                needed.put(r.getKey(), r.getValue() - have);
            }
        }
        List<Map.Entry<class_1792, Integer>> sorted = new ArrayList<>(needed.entrySet());
        sorted.sort(Comparator.comparingInt(Map.Entry<class_1792, Integer>::getValue).reversed());
        Map<class_1792, Integer> ordered = new LinkedHashMap<>();
        for (Map.Entry<class_1792, Integer> de : sorted) {
            ordered.put(de.getKey(), de.getValue());
        }
        return new Progress(snapshot.entries().size(), placed, missing, wrong, manual,
                unloaded, ordered);
    }

    public static int count(class_1661 inventory, class_1792 item) {
        int total = 0;
        // This scans the main inventory list only, so other inventory sections aren't counted.
        for (class_1799 stack : inventory.field_7547) {
            if (stack.method_31574(item)) {
                total += stack.method_7947();
            }
        }
        return total;
    }
}
