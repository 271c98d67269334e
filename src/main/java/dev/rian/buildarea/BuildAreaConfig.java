/*
 * Holds the mod's settings as one Gson-serialized object: a global block of preferences and a map
 * from world key to that world's corners and loaded build name. load reads the file in either the
 * current shape or an older flat shape, then sanitize repairs the values; save writes the whole
 * object back, all worlds included. Every per-world getter and setter goes through world(), which
 * resolves the bucket for activeKey, so setWorld must be called on join to point them at the right
 * world. Gson skips the transient fields, so they reset on every new instance.
 */
package dev.rian.buildarea;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2338;

/**
 * Persisted settings. The area and loaded build live per world; things that are pure
 * preferences stay global. The key is the singleplayer save directory or the multiplayer
 * server address, see {@link WorldKey#current}.
 */
public class BuildAreaConfig {

    public static final int DEFAULT_RULER_INTERVAL = 5;
    public static final int MAX_RULER_INTERVAL = 256;
    public static final double DEFAULT_PRINT_RATE = 5;
    public static final double MAX_PRINT_RATE = 20;
    public static final int DEFAULT_GHOST_RANGE = 16;
    public static final int MAX_GHOST_RANGE = 64;
    public static final String STYLE_MODELS = "models";
    public static final String STYLE_CUBES = "cubes";

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("buildarea.json");

    /** Preferences that mean the same thing everywhere. */
    static final class Global {
        boolean visible = true;
        String color = OutlineColor.GREEN.id();
        boolean ruler = false;
        boolean hud = false;
        int rulerInterval = DEFAULT_RULER_INTERVAL;
        double printRate = DEFAULT_PRINT_RATE;
        int ghostRange = DEFAULT_GHOST_RANGE;
        String ghostStyle = STYLE_MODELS;
    }

    /** Everything tied to one save: where the area is and which build it carries. */
    static final class WorldEntry {
        int[] corner1;
        int[] corner2;
        String loadedBuild;
    }

    private Global global = new Global();
    private Map<String, WorldEntry> worlds = new LinkedHashMap<>();

    // Not persisted
    private transient String activeKey = WorldKey.LEGACY;
    /**
     * Memoized result of area(). Every method that changes the corners or the active world sets it
     * back to null.
     */
    private transient BuildArea cachedArea;
    private transient boolean printing;

    public static BuildAreaConfig load() {
        if (Files.exists(FILE)) {
            try (Reader reader = Files.newBufferedReader(FILE)) {
                JsonElement json = JsonParser.parseReader(reader);
                BuildAreaConfig cfg;
                // If the top level is not an object, getAsJsonObject throws, which lands in the
                // catch below and yields defaults.
                if (json.isJsonObject() && json.getAsJsonObject().has("global")) {
                    cfg = GSON.fromJson(json, BuildAreaConfig.class);
                } else {
                    // A flat file without "global" is lifted into the current shape, with
                    // the area adopted by whichever world comes next.
                    cfg = migrateFlat(json.getAsJsonObject());
                }
                if (cfg != null) {
                    cfg.sanitize();
                    return cfg;
                }
            } catch (IOException | RuntimeException e) {
                BuildAreaClient.LOGGER.warn("Could not read {}, using defaults", FILE, e);
            }
        }
        return new BuildAreaConfig();
    }

    private static BuildAreaConfig migrateFlat(JsonObject flat) {
        BuildAreaConfig cfg = new BuildAreaConfig();
        Global g = cfg.global;
        if (flat.has("visible")) {
            g.visible = flat.get("visible").getAsBoolean();
        }
        if (flat.has("color")) {
            g.color = flat.get("color").getAsString();
        }
        if (flat.has("labels")) {
            // The old single labels flag switches both the ruler and the HUD.
            g.ruler = g.hud = flat.get("labels").getAsBoolean();
        }
        if (flat.has("rulerInterval")) {
            g.rulerInterval = flat.get("rulerInterval").getAsInt();
        }
        if (flat.has("printRate")) {
            g.printRate = flat.get("printRate").getAsDouble();
        }
        if (flat.has("ghostRange")) {
            g.ghostRange = flat.get("ghostRange").getAsInt();
        }
        // A corner that is missing or not a three-element array comes through intArray as null.
        // Ranges are not checked here because load runs sanitize on the result.
        WorldEntry legacy = new WorldEntry();
        legacy.corner1 = intArray(flat.get("corner1"));
        legacy.corner2 = intArray(flat.get("corner2"));
        legacy.loadedBuild = flat.has("loadedBuild") && !flat.get("loadedBuild").isJsonNull()
                ? flat.get("loadedBuild").getAsString() : null;
        cfg.worlds.put(WorldKey.LEGACY, legacy);
        BuildAreaClient.LOGGER.info("Migrated flat buildarea.json; the old area is adopted by the next world joined");
        return cfg;
    }

    private static int[] intArray(JsonElement e) {
        // Anything other than an array of exactly three elements yields null; a non-numeric
        // element throws, which load catches.
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() != 3) {
            return null;
        }
        int[] out = new int[3];
        for (int i = 0; i < 3; i++) {
            out[i] = e.getAsJsonArray().get(i).getAsInt();
        }
        return out;
    }

    public void save() {
        try {
            // The config directory is created first in case it does not exist yet. Write failures
            // are only logged, so the in-memory settings stay in use.
            Files.createDirectories(FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(FILE)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            BuildAreaClient.LOGGER.warn("Could not write {}", FILE, e);
        }
    }

    /** Repair fields that a hand-edited or older file may have left missing or out of range. */
    private void sanitize() {
        // Gson sets these to null when the file holds an explicit null for them, and every getter
        // dereferences them.
        if (global == null) {
            global = new Global();
        }
        if (worlds == null) {
            worlds = new LinkedHashMap<>();
        }
        for (WorldEntry w : worlds.values()) {
            // Wrong-length arrays are dropped so toPos only ever reads indexes 0 to 2 of a
            // three-element array; that corner then counts as unset.
            if (w.corner1 != null && w.corner1.length != 3) {
                w.corner1 = null;
            }
            if (w.corner2 != null && w.corner2.length != 3) {
                w.corner2 = null;
            }
        }

        if (OutlineColor.byId(global.color) == null) {
            global.color = OutlineColor.GREEN.id();
        }
        if (global.rulerInterval < 1 || global.rulerInterval > MAX_RULER_INTERVAL) {
            global.rulerInterval = DEFAULT_RULER_INTERVAL;
        }
        // The comparison is negated so that NaN is caught too: NaN > 0 is false, so a NaN rate
        // resets to 5, as does a rate of 0 or 25.
        if (!(global.printRate > 0) || global.printRate > MAX_PRINT_RATE) {
            global.printRate = DEFAULT_PRINT_RATE;
        }
        if (global.ghostRange < 1 || global.ghostRange > MAX_GHOST_RANGE) {
            global.ghostRange = DEFAULT_GHOST_RANGE;
        }
        // Any value other than cubes, null included, becomes models.
        if (!STYLE_CUBES.equals(global.ghostStyle)) {
            global.ghostStyle = STYLE_MODELS;
        }
        cachedArea = null;
    }

    /**
     * Bind to a world. A key not seen before adopts the migrated legacy entry if there is
     * one, so an old area follows the first world joined after migration.
     */
    public void setWorld(String key) {
        // Example: after migration the map holds only legacy; joining sp:A moves that entry to
        // sp:A, and joining sp:B afterwards gets an empty entry. A key already present, LEGACY
        // itself included, keeps its own entry.
        if (!worlds.containsKey(key)) {
            WorldEntry legacy = worlds.remove(WorldKey.LEGACY);
            worlds.put(key, legacy != null ? legacy : new WorldEntry());
        }
        activeKey = key;
        // The cached area belonged to the previous world.
        cachedArea = null;
    }

    public String worldKey() {
        return activeKey;
    }

    private WorldEntry world() {
        // Creates an empty entry on first use, so the per-world getters never see a missing bucket
        // and the setters always have somewhere to write.
        return worlds.computeIfAbsent(activeKey, k -> new WorldEntry());
    }

    /* --- Area (per world) --- */

    private static class_2338 toPos(int[] xyz) {
        return xyz == null ? null : new class_2338(xyz[0], xyz[1], xyz[2]);
    }

    private static int[] toArray(class_2338 pos) {
        return pos == null ? null : new int[] {pos.method_10263(), pos.method_10264(), pos.method_10260()};
    }

    public class_2338 corner1() {
        return toPos(world().corner1);
    }

    public class_2338 corner2() {
        return toPos(world().corner2);
    }

    public void setCorner1(class_2338 pos) {
        world().corner1 = toArray(pos);
        cachedArea = null;
    }

    public void setCorner2(class_2338 pos) {
        world().corner2 = toArray(pos);
        cachedArea = null;
    }

    public void clear() {
        WorldEntry w = world();
        w.corner1 = null;
        w.corner2 = null;
        cachedArea = null;
    }

    /** The normalized area, or {@code null} if it is not fully defined in this world. */
    public BuildArea area() {
        WorldEntry w = world();
        // The area is cached only once both corners exist; until then each call returns null and
        // checks again. fromCorners sorts the coordinates, so min and max hold whichever corner
        // was set first.
        if (cachedArea == null && w.corner1 != null && w.corner2 != null) {
            cachedArea = BuildArea.fromCorners(toPos(w.corner1), toPos(w.corner2));
        }
        return cachedArea;
    }

    /** The build last loaded in this world. */
    public String loadedBuild() {
        return world().loadedBuild;
    }

    public void setLoadedBuild(String name) {
        world().loadedBuild = name;
    }

    /* --- Preferences (global) --- */

    public boolean visible() {
        return global.visible;
    }

    public void setVisible(boolean visible) {
        global.visible = visible;
    }

    public OutlineColor color() {
        OutlineColor c = OutlineColor.byId(global.color);
        // Falls back to green when the stored id matches no color.
        return c == null ? OutlineColor.GREEN : c;
    }

    public void setColor(OutlineColor c) {
        global.color = c.id();
    }

    /** Whether the ruler is on. */
    public boolean ruler() {
        return global.ruler;
    }

    public void setRuler(boolean ruler) {
        global.ruler = ruler;
    }

    public boolean hud() {
        return global.hud;
    }

    public void setHud(boolean hud) {
        global.hud = hud;
    }

    public int rulerInterval() {
        return global.rulerInterval;
    }

    /**
     * The value is stored as given; the 1 to 256 range is enforced only by sanitize when the file
     * is loaded. The same holds for the ghost range and print rate setters.
     */
    public void setRulerInterval(int interval) {
        global.rulerInterval = interval;
    }

    public int ghostRange() {
        return global.ghostRange;
    }

    public void setGhostRange(int range) {
        global.ghostRange = range;
    }

    public boolean ghostModels() {
        // Any style other than cubes reads as models, matching sanitize.
        return !STYLE_CUBES.equals(global.ghostStyle);
    }

    public void setGhostModels(boolean models) {
        global.ghostStyle = models ? STYLE_MODELS : STYLE_CUBES;
    }

    /** Session-only printing flag, not persisted; always starts off. */
    public boolean printing() {
        return printing;
    }

    public void setPrinting(boolean printing) {
        this.printing = printing;
    }

    public double printRate() {
        return global.printRate;
    }

    public void setPrintRate(double rate) {
        global.printRate = rate;
    }
}
