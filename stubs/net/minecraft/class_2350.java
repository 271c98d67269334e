// Stand-in for Minecraft's Direction: the six faces with their offsets, names and rotations.
package net.minecraft;

import java.util.Arrays;
import java.util.Comparator;

public enum class_2350 {
    field_11033("down", 0, -1, 0),
    field_11036("up", 0, 1, 0),
    field_11043("north", 0, 0, -1),
    field_11035("south", 0, 0, 1),
    field_11039("west", -1, 0, 0),
    field_11034("east", 1, 0, 0);

    private final String name;
    private final int x;
    private final int y;
    private final int z;

    class_2350(String name, int x, int y, int z) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public enum class_2351 {
        field_11048, field_11052, field_11051
    }

    public enum class_2352 {
        field_11056, field_11060
    }

    public int method_10148() {
        return x;
    }

    public int method_10164() {
        return y;
    }

    public int method_10165() {
        return z;
    }

    public String method_10151() {
        return name;
    }

    public class_2350 method_10153() {
        return values()[ordinal() ^ 1];
    }

    /** North, east, south, west, north; up and down have no horizontal rotation. */
    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public class_2351 method_10166() {
        return x != 0 ? class_2351.field_11048 : y != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    public class_2352 method_10171() {
        return x + y + z > 0 ? class_2352.field_11056 : class_2352.field_11060;
    }

    /** All six, the one the entity looks at most first: ordered by how far the look vector points along each. */
    public static class_2350[] method_10159(class_1297 entity) {
        double yaw = Math.toRadians(entity.method_36454());
        double pitch = Math.toRadians(entity.method_36455());
        double lx = -Math.sin(yaw) * Math.cos(pitch);
        double ly = -Math.sin(pitch);
        double lz = Math.cos(yaw) * Math.cos(pitch);
        class_2350[] order = values();
        Arrays.sort(order, Comparator.comparingDouble((class_2350 d) -> -(d.x * lx + d.y * ly + d.z * lz)));
        return order;
    }

    /** Horizontal facing from a yaw: 0 south, 90 west, 180 north, 270 east. */
    public static class_2350 fromYaw(float yaw) {
        return new class_2350[] {field_11035, field_11039, field_11043, field_11034}[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
    }

    public static class_2350 method_10168(String name) {
        for (class_2350 d : values()) {
            if (d.name.equals(name)) {
                return d;
            }
        }
        return null;
    }
}
