// Stub-only: the record of what the stand-in render calls drew, for the example host to print.
package example;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_243;

public final class Drawn {

    /** One line per thing drawn, in drawing order; the host prints and clears it each frame. */
    public static final List<String> LINES = new ArrayList<>();

    /** The camera position of the frame being drawn, set by the host; null means the origin. */
    public static class_243 camera;

    private Drawn() {
    }

    /** Adds {@code String.format(Locale.ROOT, format, args)} as one line. */
    public static void add(String format, Object... args) {
        LINES.add(String.format(Locale.ROOT, format, args));
    }
}
