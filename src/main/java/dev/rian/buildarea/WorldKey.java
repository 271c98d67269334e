package dev.rian.buildarea;

import java.nio.file.Path;

import net.minecraft.class_1132;
import net.minecraft.class_310;
import net.minecraft.class_5218;
import net.minecraft.class_642;

/**
 * Key for the config's per-world settings: the singleplayer save's directory name, or
 * the multiplayer server's address. The "sp:" and "mp:" prefixes keep the two apart.
 */
public final class WorldKey {

    /** A legacy config's area waits here until the next world is joined. */
    public static final String LEGACY = "legacy";

    private WorldKey() {
    }

    /** Never {@code null}: when nothing identifiable joined, everything shares one bucket. */
    public static String current(class_310 mc) {
        // The integrated server exists only in singleplayer.
        class_1132 local = mc.method_1576();
        if (mc.method_1542() && local != null) {
            // Normalized so the last path element is the save folder name; a root with no name
            // uses the whole path.
            Path root = local.method_27050(class_5218.field_24188).toAbsolutePath().normalize();
            Path name = root.getFileName();
            return "sp:" + (name == null ? root : name);
        }
        class_642 server = mc.method_1558();
        if (server != null && server.field_3761 != null) {
            // Lowercased so the same address typed with different case maps to one entry.
            return "mp:" + server.field_3761.toLowerCase();
        }
        // With no identifiable world, the legacy bucket is used and so is shared.
        return LEGACY;
    }
}
