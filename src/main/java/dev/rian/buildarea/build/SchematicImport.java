package dev.rian.buildarea.build;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.rian.buildarea.BuildAreaClient;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2259;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2680;
import net.minecraft.class_7923;

/**
 * Imports snapshots into the active build. Reads our own {@code .nbt} files and Sponge
 * {@code .schem} schematics, with the palette either at the top level or inside a
 * {@code Blocks} compound.
 *
 * Block states are parsed from their palette keys with the block-state argument parser,
 * so properties survive intact.
 */
public final class SchematicImport {
    private static final Path WORLDEDIT_DIR = FabricLoader.getInstance().getConfigDir()
        .resolve("worldedit").resolve("schematics");
    private static final String[] EXTENSIONS = {".schem", ".nbt"};

    /** The converted snapshot plus any block ids that were skipped, with their counts. */
    public record Result(BuildSnapshot snapshot, Map<String, Integer> unknownBlocks) {}

    private SchematicImport() {}

    /**
     * Resolves a file name (extension optional) to a schematic path, searching the build
     * directory and WorldEdit's schematic folder. Null if nothing matches.
     */
    public static Path resolve(String name) {
        List<Path> candidates = new ArrayList<>();
        boolean hasExtension = name.endsWith(".schem") || name.endsWith(".nbt");
        for (Path dir : List.of(BuildSession.directory(), WORLDEDIT_DIR)) {
            if (hasExtension) candidates.add(dir.resolve(name));
            else for (String ext : EXTENSIONS) candidates.add(dir.resolve(name + ext));
        }
        // Direct paths, absolute or relative to the game directory.
        Path direct = Path.of(name);
        candidates.add(direct.isAbsolute() ? direct : GAME_DIR.resolve(direct));
        if (!hasExtension) for (String ext : EXTENSIONS) candidates.add(GAME_DIR.resolve(name + ext));

        // The first existing file wins, so the build directory shadows WorldEdit's folder, and
        // .schem shadows .nbt for a bare name.
        for (Path p : candidates) if (Files.isRegularFile(p)) return p;
        return null;
    }

    private static final Path GAME_DIR =
        FabricLoader.getInstance().getGameDir();

    /** Schematic names available for import, deduplicated, with extensions stripped. */
    public static List<String> importableNames() {
        List<String> names = new ArrayList<>();
        for (Path dir : List.of(BuildSession.directory(), WORLDEDIT_DIR)) {
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> files = Files.list(dir)) {
                files.map(p -> p.getFileName().toString())
                    .filter(n -> n.endsWith(".schem") || n.endsWith(".nbt"))
                    .map(n -> n.substring(0, n.lastIndexOf('.')))
                    .forEach(n -> { if (!names.contains(n)) names.add(n); });
            } catch (IOException ignored) {}
        }
        names.sort(String::compareTo);
        return names;
    }

    public static Result read(Path file) throws IOException {
        String name = file.toString();
        // Our own snapshots bypass Sponge parsing and never report unknown blocks.
        if (name.endsWith(".nbt")) return new Result(BuildSnapshot.read(file), Map.of());
        class_2487 root = class_2507.method_30613(file.toFile());
        return readSponge(file, root);
    }

    private static Result readSponge(Path file, class_2487 root) throws IOException {
        // Version 3 nests everything under a Schematic compound; older versions keep it at the
        // root.
        class_2487 schem = root.method_10573("Schematic", 10) ? root.method_10562("Schematic") : root;
        // Sizes are stored as signed shorts, so the mask reads them as unsigned 0..65535 instead
        // of negative values above 32767.
        int width = schem.method_10568("Width") & 0xFFFF;
        int height = schem.method_10568("Height") & 0xFFFF;
        int length = schem.method_10568("Length") & 0xFFFF;
        class_2487 palette;
        byte[] data;
        if (schem.method_10573("Blocks", 10)) {
            class_2487 blocks = schem.method_10562("Blocks");
            palette = blocks.method_10562("Palette");
            data = blocks.method_10547("Data");
        } else {
            palette = schem.method_10562("Palette");
            data = schem.method_10547("BlockData");
        }
        // A zero dimension or empty palette means the fields were absent, which rules out a Sponge
        // file before any decoding.
        if (width == 0 || height == 0 || length == 0 || palette.method_33133())
            throw new IOException("not a Sponge schematic (no size or palette)");

        Map<Integer, class_2680> states = new LinkedHashMap<>();
        Map<String, Integer> unknown = new LinkedHashMap<>();
        for (String key : palette.method_10541()) {
            int id = palette.method_10550(key);
            try {
                // Parsing the whole key rather than just the block id keeps properties such as
                // facing or half; any parse failure marks the key unknown instead of aborting the
                // import.
                states.put(id, class_2259.method_41957(class_7923.field_41175.method_46771(), key, false).comp_622());
            } catch (CommandSyntaxException | RuntimeException e) {
                BuildAreaClient.LOGGER.warn("Unknown block in {}: {}", file.getFileName(), key);
                // The count starts at zero and is raised as cells using this id are decoded, so an
                // unknown entry can finish with 0 if no cell uses it.
                unknown.put(key, 0);
            }
        }

        List<BuildSnapshot.Entry> entries = new ArrayList<>();
        int index = 0;
        int i = 0;
        int perLayer = width * length;
        // Each varint yields one block, so the decoded index runs in step with the cells; data
        // ending inside a varint throws ArrayIndexOutOfBoundsException from the inner loop.
        while (i < data.length) {
            // Block data is a sequence of varints, 7 bits per byte, low bits first.
            int value = 0;
            for (int shift = 0; ; shift += 7) {
                byte b = data[i++];
                value |= (b & 0x7F) << shift;
                if ((b & 0x80) == 0) break;
            }
            // Index order is x fastest, then z, then y. Example: width 4, length 3 gives perLayer
            // 12, so index 17 is y 1, z 1, x 1.
            int y = index / perLayer;
            int z = (index % perLayer) / width;
            int x = index % width;
            index++;

            class_2680 state = states.get(value);
            // Ids with no palette entry at all are skipped silently, since no unknown key matches
            // them.
            if (state == null) {
                // Palette ids are unique, so attribute the skip by matching id to key.
                for (var u : unknown.entrySet()) {
                    if (palette.method_10550(u.getKey()) == value) u.setValue(u.getValue() + 1);
                }
                continue;
            }
            // Air cells are dropped so the snapshot only lists placed blocks.
            if (state.method_26215()) continue;
            entries.add(new BuildSnapshot.Entry(new class_2338(x, y, z), state));
        }
        return new Result(new BuildSnapshot(new class_2382(width, height, length), entries), unknown);
    }
}
