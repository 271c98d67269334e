package dev.rian.buildarea;

/**
 * The colors the outline can be drawn in, plus a rainbow.
 */
public enum OutlineColor {
    GREEN(0.25f, 1.00f, 0.35f),
    RED(1.00f, 0.30f, 0.30f),
    BLUE(0.35f, 0.55f, 1.00f),
    YELLOW(1.00f, 0.95f, 0.30f),
    WHITE(1.00f, 1.00f, 1.00f),
    MAGENTA(1.00f, 0.40f, 1.00f),
    CYAN(0.30f, 1.00f, 1.00f),
    /**
     * Its components are plain white and are only a placeholder value for the rainbow.
     */
    RAINBOW(1.00f, 1.00f, 1.00f);

    /** Red, green and blue components, from 0 to 1. */
    public final float r;
    public final float g;
    public final float b;

    OutlineColor(float r, float g, float b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    /** Lowercase id, as stored in the config. */
    public String id() {
        // The config stores this lowercase form, so byId must compare against the same form.
        return name().toLowerCase();
    }

    /**
     * Returns null for an unknown or null id; callers fall back to green.
     */
    public static OutlineColor byId(String id) {
        for (OutlineColor c : values()) {
            if (c.id().equals(id)) {
                return c;
            }
        }
        return null;
    }
}
