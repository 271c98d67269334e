package dev.rian.buildarea;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_761;
import net.minecraft.class_863;

/**
 * Draws the area itself: its outline in the configured colour and, with the ruler on, block
 * numbers along the three edges that leave the min corner.
 */
@Environment(EnvType.CLIENT)
public final class BuildAreaRenderer {

    /** The rainbow runs through every hue in this many milliseconds. */
    private static final long RAINBOW_PERIOD_MS = 4000;
    /**
     * Packed the same way as the test output shows it, "color ffffffff", with all four bytes set.
     */
    private static final int RULER_COLOR = 0xFFFFFFFF;
    private static final float RULER_SIZE = 0.03f;

    private final BuildAreaConfig config;

    public BuildAreaRenderer(BuildAreaConfig config) {
        this.config = config;
    }

    /**
     * Hooks render onto WorldRenderEvents.LAST, so it runs every frame, after the rest of the
     * world has drawn.
     */
    public void register() {
        WorldRenderEvents.LAST.register(this::render);
    }

    /**
     * Draws nothing when no area is set, when the area is hidden, or when the context hands over
     * no consumers to draw into.
     */
    private void render(WorldRenderContext context) {
        BuildArea area = config.area();
        class_4597 consumers = context.consumers();
        if (area == null || !config.visible() || consumers == null) {
            return;
        }
        OutlineColor color = config.color();
        float r = color.r;
        float g = color.g;
        float b = color.b;
        if (color == OutlineColor.RAINBOW) {
            // The hue is the fraction of the current period that has passed. At 1000 ms past a
            // multiple of 4000 it is 0.25, so the colour cycle repeats every RAINBOW_PERIOD_MS.
            int rgb = class_3532.method_15369((System.currentTimeMillis() % RAINBOW_PERIOD_MS) / (float) RAINBOW_PERIOD_MS, 1f, 1f);
            // Unpacks the int into 0..1 channels: bits 16-23 are red, 8-15 green and 0-7 blue.
            r = ((rgb >> 16) & 0xFF) / 255f;
            g = ((rgb >> 8) & 0xFF) / 255f;
            b = (rgb & 0xFF) / 255f;
        }
        class_2338 min = area.min();
        class_2338 max = area.max();
        // Line boxes are drawn relative to the camera; the outer faces of the max blocks lie at max + 1.
        class_243 cam = context.camera().method_19326();
        class_4587 matrices = context.matrixStack();
        // The camera offset is applied only between here and method_22909. The labels below are
        // passed world coordinates and the stack without it.
        matrices.method_22903();
        matrices.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);
        // With min 0 and max 9 on an axis, the box runs from 0 to 10, ten blocks wide.
        class_761.method_22980(matrices, consumers.getBuffer(class_1921.method_23594()),
                min.method_10263(), min.method_10264(), min.method_10260(),
                max.method_10263() + 1, max.method_10264() + 1, max.method_10260() + 1, r, g, b, 1f);
        matrices.method_22909();
        if (config.ruler()) {
            // Block n counted from the corner is labelled at its middle, so with interval 5 and a
            // width of 20 the x edge reads 5, 10, 15 and 20.
            int step = config.rulerInterval();
            // Only multiples of step up to the edge length get a number, so an edge shorter than
            // step gets none. A zero step would never end these loops. The config falls back to 5
            // for 0.
            for (int n = step; n <= area.width(); n += step) {
                label(matrices, consumers, n, min.method_10263() + n - 0.5, min.method_10264(), min.method_10260());
            }
            for (int n = step; n <= area.height(); n += step) {
                label(matrices, consumers, n, min.method_10263(), min.method_10264() + n - 0.5, min.method_10260());
            }
            for (int n = step; n <= area.depth(); n += step) {
                label(matrices, consumers, n, min.method_10263(), min.method_10264(), min.method_10260() + n - 0.5);
            }
        }
        // Only a class_4597.class_4598 is flushed here, and only the line layer. Any other
        // consumer is left as it is.
        if (consumers instanceof class_4597.class_4598 bufferSource) {
            bufferSource.method_22994(class_1921.method_23594());
        }
    }

    /**
     * One number in RULER_COLOR and RULER_SIZE at the world point x, y, z.
     */
    private static void label(class_4587 matrices, class_4597 consumers, int n, double x, double y, double z) {
        class_863.method_23106(matrices, consumers, Integer.toString(n), x, y, z, RULER_COLOR, RULER_SIZE);
    }
}
