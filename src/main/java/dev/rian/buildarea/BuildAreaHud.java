/*
 * Draws a translucent text box in the top-left corner on each frame while the HUD setting is on
 * and an area is defined. It shows the area size, the current position's offset from the min
 * corner or the direction to the area, and, when a build is loaded, its progress, the blocks in
 * the way and up to three missing items. Lines and their colors are collected in two parallel
 * lists, then the widest line sizes the background before the text is drawn. Progress comes from
 * the session and is cached between refreshes.
 */
package dev.rian.buildarea;

import dev.rian.buildarea.build.BuildSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1792;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public final class BuildAreaHud {

    private static final int MARGIN = 4;
    private static final int PADDING = 2;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int WARN_COLOR = 0xFFFFA000;
    private static final int BACKGROUND = 0x80000000;
    /** Progress rescans the whole volume, so it is recomputed only every this many frames. */
    private static final int PROGRESS_REFRESH_TICKS = 20;
    /** Show at most this many missing items inline, so the HUD cannot grow with the build. */
    private static final int MAX_NEEDED_LINES = 3;

    private final BuildAreaConfig config;
    private final BuildSession session;
    private BuildSession.Progress progress;
    /**
     * Starts far below any tick value; the progress == null check in render is what forces the
     * first scan.
     */
    private long lastProgressTick = Long.MIN_VALUE;
    private long tick;

    public BuildAreaHud(BuildAreaConfig config, BuildSession session) {
        this.config = config;
        this.session = session;
    }

    public void register() {
        HudRenderCallback.EVENT.register(this::render);
    }

    private void render(class_332 gui, float tickDelta) {
        if (!config.hud()) {
            return;
        }
        BuildArea area = config.area();
        if (area == null) {
            return;
        }

        class_310 mc = class_310.method_1551();
        // Both are used below, for the position and the progress scan, so the box is skipped until
        // both exist.
        if (mc.field_1724 == null || mc.field_1687 == null) {
            return;
        }
        // Hidden while the HUD is toggled off and on the debug screen.
        if (mc.field_1690.field_1842 || mc.field_1690.field_1866) {
            return;
        }

        List<String> lines = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        class_2338 here = mc.field_1724.method_24515();
        lines.add("Build area " + area.size() + (config.visible() ? "" : " (hidden)"));
        colors.add(TEXT_COLOR);
        lines.add(area.contains(here)
                ? "From corner: " + area.offsetFrom(here)
                : "Area is " + area.directionFrom(here));
        colors.add(TEXT_COLOR);

        if (session.isLoaded()) {
            // Counts only frames that reach this point, so the refresh interval is measured in
            // frames drawn with a loaded build, not in game time.
            tick++;
            if (tick - lastProgressTick >= PROGRESS_REFRESH_TICKS || progress == null) {
                progress = session.progress(mc.field_1687, mc.field_1724);
                lastProgressTick = tick;
            }
            BuildSession.Progress p = progress;
            lines.add("Build '" + session.name() + "': " + p.placed() + "/" + p.total()
                    + " placed (" + p.percent() + "%)" + (config.printing() ? "  PRINTING" : ""));
            colors.add(config.printing() ? WARN_COLOR : TEXT_COLOR);
            if (p.wrong() > 0) {
                lines.add(p.wrong() + " blocks in the way (shown red)");
                colors.add(WARN_COLOR);
            }
            int shown = 0;
            for (Map.Entry<class_1792, Integer> need : p.needed().entrySet()) {
                // shown++ compares before it increments, so items 1 to 3 get their own line and
                // the fourth triggers the summary instead. Example: 5 needed items give 3 lines
                // plus '... and 2 more', and exactly 3 give no summary.
                if (shown++ >= MAX_NEEDED_LINES) {
                    lines.add("... and " + (p.needed().size() - MAX_NEEDED_LINES) + " more (see /buildarea progress)");
                    colors.add(TEXT_COLOR);
                    break;
                }
                lines.add("Need " + need.getValue() + " x " + itemName(need.getKey()));
                colors.add(WARN_COLOR);
            }
        }

        class_327 font = mc.field_1772;
        int width = 0;
        for (String line : lines) {
            width = Math.max(width, font.method_1727(line));
        }
        int x = MARGIN + PADDING;
        int y = MARGIN + PADDING;
        // The text starts at MARGIN + PADDING = 6 on both axes. The background starts at 4 and
        // reaches PADDING past the widest line and past the last line.
        gui.method_25294(MARGIN, MARGIN, x + width + PADDING, y + lines.size() * font.field_2000 + PADDING, BACKGROUND);
        for (int i = 0; i < lines.size(); i++) {
            // colors.get(i) matches lines.get(i) because every line added above is paired with
            // exactly one color.
            gui.method_51433(font, lines.get(i), x, y + i * font.field_2000, colors.get(i), true);
        }
    }

    /** The item's registry path, e.g. "stone_bricks". */
    public static String itemName(class_1792 item) {
        return class_7923.field_41178.method_10221(item).method_12832();
    }
}
