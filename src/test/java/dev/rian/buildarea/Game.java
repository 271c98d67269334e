package dev.rian.buildarea;

import example.ExampleHost;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/** The mod started in a fresh game folder the way the example host starts it, typed into line by line. */
final class Game {
    private final ExampleHost host = new ExampleHost();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    Game() throws Exception {
        this(null);
    }

    /** Starts the mod with {@code config} as the buildarea.json already on disk, if not null. */
    Game(String config) throws Exception {
        // Clears what earlier runs left behind. Reverse order deletes files before their folders,
        // because File.delete fails on a folder that is not empty.
        for (String dir : List.of("config", "saves")) {
            if (Files.exists(Path.of(dir))) {
                try (Stream<Path> files = Files.walk(Path.of(dir))) {
                    files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
        }
        if (config != null) {
            write(Path.of("config", "buildarea.json"), config.getBytes(StandardCharsets.UTF_8));
        }
        // A static stream, so the most recently created Game receives all host output.
        ExampleHost.out = new PrintStream(out, true, StandardCharsets.UTF_8);
        host.start();
    }

    /** Types the lines and returns what came back, one entry a line. */
    List<String> type(String... lines) {
        // Cleared first so each call returns only the lines its own input produced.
        out.reset();
        for (String line : lines) {
            host.run(line);
        }
        return out.toString(StandardCharsets.UTF_8).lines().toList();
    }

    /** The last line that came back for the typed lines. */
    String last(String... lines) {
        List<String> got = type(lines);
        // Gives "" when nothing came back.
        return got.isEmpty() ? "" : got.get(got.size() - 1);
    }

    static String read(String file) throws IOException {
        return Files.readString(Path.of(file));
    }

    static void write(Path file, byte[] data) throws IOException {
        Files.createDirectories(file.getParent());
        Files.write(file, data);
    }
}
