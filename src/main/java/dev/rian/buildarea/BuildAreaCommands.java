/*
 * Registers a client-side /buildarea command tree that edits the build area's corners, its display
 * options and the loaded build, saving most changes through BuildAreaConfig.save(). The public
 * register() hooks Fabric's client command callback, which builds the whole tree from one root
 * literal. Each branch's executes lambda reads its arguments, changes config or session, and
 * replies through feedback() or sendError(), returning 1 on success and 0 on failure. Commands
 * that change the corners, except undo, call remember() before the change, which pushes the old
 * corners onto a bounded deque that undo pops newest-first. Build commands hand snapshot capture,
 * file I/O and area fitting to BuildSnapshot, BuildSession and SchematicImport.
 */
package dev.rian.buildarea;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import dev.rian.buildarea.build.BuildSession;
import dev.rian.buildarea.build.BuildSnapshot;
import dev.rian.buildarea.build.SchematicImport;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_1792;
import net.minecraft.class_2172;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;

/**
 * Client commands for placing, resizing, moving and toggling the build area:
 * <ul>
 *   <li>{@code /buildarea corner1 [x y z]} / {@code /buildarea corner2 [x y z]} - set a corner absolutely or relative to your feet</li>
 *   <li>{@code /buildarea here <size>} or {@code /buildarea here <width> <height> <depth>} - define the area from where you stand</li>
 *   <li>{@code /buildarea expand <blocks> [direction]} - grow towards the facing direction by default</li>
 *   <li>{@code /buildarea shrink <blocks> [direction]} - shrink from the same side</li>
 *   <li>{@code /buildarea move <blocks> [direction]} - move the whole area without resizing</li>
 *   <li>{@code /buildarea undo} - roll back the last area change</li>
 *   <li>{@code /buildarea show|hide|toggle}, {@code /buildarea clear}, {@code /buildarea info}</li>
 *   <li>{@code /buildarea color <colour>}</li>
 *   <li>{@code /buildarea save|load|builds|unload} - capture and restore build snapshots</li>
 *   <li>{@code /buildarea progress} - compare the world to the loaded build</li>
 * </ul>
 */
@Environment(EnvType.CLIENT)
public final class BuildAreaCommands {

    /**
     * Offers the id of every OutlineColor as a tab completion for /buildarea color, matched
     * against what the player has typed so far.
     */
    private static final SuggestionProvider<FabricClientCommandSource> COLOR_SUGGESTIONS =
            (ctx, builder) -> class_2172.method_9264(
                    Arrays.stream(OutlineColor.values()).map(OutlineColor::id), builder);

    /**
     * These keywords serve both as tab completions and as the list in the "Unknown direction"
     * error. The short aliases that parseDirections also accepts (u, d, n, s, e, w, h, v) are left
     * out, so they work but are never suggested.
     */
    private static final List<String> DIRECTION_NAMES =
            List.of("up", "down", "north", "south", "east", "west", "all", "horizontal", "vertical");

    /**
     * Suggests DIRECTION_NAMES for the optional direction argument of expand, shrink and move.
     */
    private static final SuggestionProvider<FabricClientCommandSource> DIRECTION_SUGGESTIONS =
            (ctx, builder) -> class_2172.method_9265(DIRECTION_NAMES, builder);
    /** How many undo steps /buildarea undo remembers. */
    private static final int HISTORY_SIZE = 20;

    /**
     * Holds the corners, visibility, colour, ruler, HUD and printer settings. Nearly every command
     * changes it and then calls save() to persist it.
     */
    private final BuildAreaConfig config;
    /**
     * Holds the loaded build. It is shared with load, import, unload, clear, materials, progress
     * and the printer toggle, all of which check isLoaded() or change it.
     */
    private final BuildSession session;
    /** One record per area-changing command, so /buildarea undo can take it back. */
    private final Deque<class_2338[]> history = new ArrayDeque<>();

    /**
     * Calls BuildSession.savedNames() on each suggestion request, so a build saved during this
     * session shows up in load completions at once.
     */
    private static final SuggestionProvider<FabricClientCommandSource> BUILD_SUGGESTIONS =
            (ctx, builder) -> class_2172.method_9265(BuildSession.savedNames(), builder);

    /** Imports come from WorldEdit's schematics folder as well as our own. */
    private static final SuggestionProvider<FabricClientCommandSource> IMPORT_SUGGESTIONS =
            (ctx, builder) -> class_2172.method_9265(SchematicImport.importableNames(), builder);

    /**
     * Keeps both shared objects. Nothing is registered until register() is called.
     */
    public BuildAreaCommands(BuildAreaConfig config, BuildSession session) {
        this.config = config;
        this.session = session;
    }

    /** Registers the commands with Fabric's client command callback. */
    public void register() {
        // Fabric fires the callback when it builds the client command tree. Each call gets a fresh
        // dispatcher, and the private register(dispatcher) rebuilds the full tree on it.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> register(dispatcher));
    }

    /** Forgets all remembered undo steps. */
    public void clearHistory() {
        // After this, undo answers "Nothing to undo." until the next command that calls
        // remember().
        history.clear();
    }

    /**
     * Assembles the whole /buildarea tree on one root literal. dispatcher.register(root) runs at
     * the very end because Brigadier builds the node tree when it is registered, so every child,
     * including the ones from registerBuildCommands, must already be attached.
     */
    private void register(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        LiteralArgumentBuilder<FabricClientCommandSource> root = ClientCommandManager.literal("buildarea");

        // /buildarea set x1 y1 z1 x2 y2 z2 takes both corners in one command. Each coordinate may
        // be absolute or relative to the player's feet, and readPos resolves it.
        root.then(ClientCommandManager.literal("set")
                .then(ClientCommandManager.argument("x1", RelativeIntArgument.relInt())
                .then(ClientCommandManager.argument("y1", RelativeIntArgument.relInt())
                .then(ClientCommandManager.argument("z1", RelativeIntArgument.relInt())
                .then(ClientCommandManager.argument("x2", RelativeIntArgument.relInt())
                .then(ClientCommandManager.argument("y2", RelativeIntArgument.relInt())
                .then(ClientCommandManager.argument("z2", RelativeIntArgument.relInt())
                .executes(ctx -> {
                    // The old corners are saved before either setter runs, so one undo restores
                    // both corners together.
                    remember();
                    config.setCorner1(readPos(ctx, "x1", "y1", "z1"));
                    config.setCorner2(readPos(ctx, "x2", "y2", "z2"));
                    // Setting an area always makes it visible, so the player sees the result even
                    // if it was hidden before.
                    config.setVisible(true);
                    config.save();
                    return feedback(ctx, "Build area set: " + describe(config.area()));
                }))))))));

        // Without arguments, "here" only prints usage and returns 0. One integer makes a cube, and
        // three integers give width, height and depth.
        root.then(ClientCommandManager.literal("here")
                .executes(ctx -> {
                    ctx.getSource().sendError(class_2561.method_43470(
                            "Usage: /buildarea here <width> <height> <depth>  (e.g. /buildarea here 20 20 20), or "
                                    + "/buildarea here <size> for a cube."));
                    return 0;
                })
                .then(ClientCommandManager.argument("width", IntegerArgumentType.integer())
                        .executes(ctx -> {
                            // With only one number, that number is used for all three sizes. For
                            // example, /buildarea here 20 gives a 20x20x20 cube.
                            int size = IntegerArgumentType.getInteger(ctx, "width");
                            return setHere(ctx, size, size, size);
                        })
                        .then(ClientCommandManager.argument("height", IntegerArgumentType.integer())
                                .then(ClientCommandManager.argument("depth", IntegerArgumentType.integer())
                                        .executes(ctx -> setHere(ctx,
                                                IntegerArgumentType.getInteger(ctx, "width"),
                                                IntegerArgumentType.getInteger(ctx, "height"),
                                                IntegerArgumentType.getInteger(ctx, "depth"))))
                        )));

        // Both corner commands share one builder and differ only in which config setter receives
        // the position.
        root.then(cornerCommand("corner1", config::setCorner1));
        root.then(cornerCommand("corner2", config::setCorner2));

        // Expand, shrink and move share adjustCommand. Shrink reuses grow with a negated amount,
        // so shrinking north by 3 is grow(north, -3).
        root.then(adjustCommand("expand", BuildArea::grow, "Expanded"));
        root.then(adjustCommand("shrink", (area, d, a) -> area.grow(d, -a), "Shrunk"));
        root.then(adjustCommand("move", BuildArea::move, "Moved"));

        // Pops the newest entry, since remember() pushes with addFirst. Undo does not record the
        // state it replaces, so an undo cannot itself be undone.
        root.then(ClientCommandManager.literal("undo").executes(ctx -> {
            class_2338[] previous = history.pollFirst();
            if (previous == null) {
                ctx.getSource().sendError(class_2561.method_43470("Nothing to undo."));
                return 0;
            }
            // The entry holds corner1 then corner2, exactly as remember() stored them. Either
            // corner may be null if it was unset at that time, which is why config.area() is
            // checked for null below.
            config.setCorner1(previous[0]);
            config.setCorner2(previous[1]);
            config.save();
            // The tail of the message counts the undo steps still left in the deque.
            BuildArea area = config.area();
            return feedback(ctx, "Undone. "
                    + (area == null ? "No build area set." : "Build area: " + describe(area))
                    + (history.isEmpty() ? "" : " (" + history.size() + " more undo steps)"));
        }));

        root.then(ClientCommandManager.literal("show").executes(ctx -> setVisible(ctx, true)));
        root.then(ClientCommandManager.literal("hide").executes(ctx -> setVisible(ctx, false)));
        // Toggle reads the current visibility and stores the opposite.
        root.then(ClientCommandManager.literal("toggle").executes(ctx -> setVisible(ctx, !config.visible())));

        // Clear records the corners first, so undo restores the area. The loaded build is not
        // restored by undo, only the corners.
        root.then(ClientCommandManager.literal("clear").executes(ctx -> {
            remember();
            config.clear();
            // The message is built while the build is still loaded, so it can still name the build
            // before unload() runs.
            String unloaded = session.isLoaded() ? " Build '" + session.name() + "' unloaded." : "";
            session.unload();
            config.save();
            return feedback(ctx, "Build area cleared." + unloaded + " /buildarea undo brings the area back.");
        }));

        // Reports the area and settings, plus where the player stands relative to the area. When
        // there is no complete area, it prints both corners, and fmt shows a missing corner as
        // "unset".
        root.then(ClientCommandManager.literal("info").executes(ctx -> {
            class_2338 here = playerPos(ctx);
            BuildArea area = config.area();
            if (area == null) {
                return feedback(ctx, "No build area set. corner1=" + fmt(config.corner1())
                        + " corner2=" + fmt(config.corner2()) + ". You are at " + fmt(here)
                        + ". Try /buildarea here 20 20 20.");
            }
            // Inside the area, the player's offset from the corner is shown. Outside it, the
            // direction from the player to the area is shown. Both texts come from BuildArea.
            String where = area.contains(here)
                    ? "you are inside at " + area.offsetFrom(here) + " from the corner."
                    : "the area is " + area.directionFrom(here) + " from you.";
            return feedback(ctx, "Build area " + describe(area)
                    + " (" + (config.visible() ? "visible" : "hidden")
                    + ", " + config.color().id() + ", ruler " + (config.ruler() ? "on" : "off")
                    + ", hud " + (config.hud() ? "on" : "off") + "). You are at " + fmt(here) + "; " + where);
        }));

        // With no argument, labels switches both ruler and HUD on unless both are already on, in
        // which case both go off. For example, ruler on and HUD off gives true, so both end up on.
        root.then(ClientCommandManager.literal("labels")
                .executes(ctx -> setLabels(ctx, !config.ruler() || !config.hud()))
                .then(ClientCommandManager.literal("on").executes(ctx -> setLabels(ctx, true)))
                .then(ClientCommandManager.literal("off").executes(ctx -> setLabels(ctx, false))));

        // Ruler accepts on, off or toggle, or a bare number. The number is bounded to
        // 1..MAX_RULER_INTERVAL by the argument type and also turns the ruler on.
        root.then(ClientCommandManager.literal("ruler")
                .executes(ctx -> setRuler(ctx, !config.ruler()))
                .then(ClientCommandManager.literal("on").executes(ctx -> setRuler(ctx, true)))
                .then(ClientCommandManager.literal("off").executes(ctx -> setRuler(ctx, false)))
                .then(ClientCommandManager.literal("toggle").executes(ctx -> setRuler(ctx, !config.ruler())))
                .then(ClientCommandManager.argument("interval", IntegerArgumentType.integer(1, BuildAreaConfig.MAX_RULER_INTERVAL))
                        .executes(ctx -> {
                            config.setRulerInterval(IntegerArgumentType.getInteger(ctx, "interval"));
                            config.setRuler(true);
                            config.save();
                            return feedback(ctx, "Ruler numbers every " + config.rulerInterval() + " blocks.");
                        })));

        // HUD with no argument behaves the same as hud toggle.
        root.then(ClientCommandManager.literal("hud")
                .executes(ctx -> setHud(ctx, !config.hud()))
                .then(ClientCommandManager.literal("on").executes(ctx -> setHud(ctx, true)))
                .then(ClientCommandManager.literal("off").executes(ctx -> setHud(ctx, false)))
                .then(ClientCommandManager.literal("toggle").executes(ctx -> setHud(ctx, !config.hud()))));

        // The build-related branches are attached to the same root before it is registered.
        registerBuildCommands(root);

        // StringArgumentType.word() allows one unquoted token. The id is lowercased before lookup,
        // so mixed-case input such as "Red" is accepted.
        root.then(ClientCommandManager.literal("color")
                .then(ClientCommandManager.argument("color", StringArgumentType.word())
                        .suggests(COLOR_SUGGESTIONS)
                        .executes(ctx -> {
                            // The raw input is kept for the error message, so the player sees
                            // exactly what they typed.
                            String id = StringArgumentType.getString(ctx, "color");
                            OutlineColor color = OutlineColor.byId(id.toLowerCase());
                            if (color == null) {
                                ctx.getSource().sendError(class_2561.method_43470("Unknown colour " + id
                                        + ". Options: " + String.join(", ",
                                        Arrays.stream(OutlineColor.values()).map(OutlineColor::id).toList())));
                                return 0;
                            }
                            config.setColor(color);
                            config.save();
                            return feedback(ctx, "Build area colour set to " + color.id() + ".");
                        })));

        // Registering the tree comes last, as explained above, so that every branch is included.
        dispatcher.register(root);
    }

    /** Commands for saving, loading, importing and placing builds. */
    private void registerBuildCommands(LiteralArgumentBuilder<FabricClientCommandSource> root) {
        // Saving needs a complete area and a name limited to letters, digits, _ and -. The name is
        // checked before any world access, so an invalid name costs nothing.
        root.then(ClientCommandManager.literal("save")
                .then(ClientCommandManager.argument("name", StringArgumentType.word())
                        .executes(ctx -> {
                            String name = StringArgumentType.getString(ctx, "name");
                            BuildArea area = config.area();
                            if (area == null) {
                                ctx.getSource().sendError(class_2561.method_43470(
                                        "Set a build area around the build first."));
                                return 0;
                            }
                            if (!BuildSession.isValidName(name)) {
                                ctx.getSource().sendError(class_2561.method_43470(
                                        "Names may only use letters, digits, _ and -."));
                                return 0;
                            }
                            // This one-element array is handed to capture, which reports through
                            // it how many positions lay in unloaded chunks. The count then appears
                            // in both the empty-area error and the success warning.
                            int[] unloaded = new int[]{0};
                            BuildSnapshot snapshot = BuildSnapshot.capture(
                                    ctx.getSource().getWorld(), area, unloaded);
                            // If there is nothing to save, no file is written. When some chunks
                            // were unloaded, the error suggests moving closer, since those
                            // positions could not be read.
                            if (snapshot.entries().isEmpty()) {
                                ctx.getSource().sendError(class_2561.method_43470("The build area contains no blocks"
                                        + (unloaded[0] > 0 ? " (" + unloaded[0]
                                        + " positions are in unloaded chunks - move closer)." : ".")));
                                return 0;
                            }
                            try {
                                // Write failures are reported with the exception message and
                                // return 0. A save does not touch the area, so it records no undo
                                // step.
                                session.save(name, snapshot);
                            } catch (IOException e) {
                                ctx.getSource().sendError(class_2561.method_43470(
                                        "Could not write the build file: " + e.getMessage()));
                                return 0;
                            }
                            // A partial snapshot is still saved, but the reply warns how many
                            // positions are missing from it.
                            String warn = unloaded[0] > 0
                                    ? " WARNING: " + unloaded[0] + " positions were in unloaded chunks and are missing." : "";
                            return feedback(ctx, "Saved '" + name + "': " + snapshot.entries().size()
                                    + " blocks, " + area.size() + ". Load it with /buildarea load " + name + "." + warn);
                        })));

        // Load checks the name rule first and only then asks whether BuildSession.fileFor(name)
        // exists. An unknown name gets the list of saved names in the error.
        root.then(ClientCommandManager.literal("load")
                .then(ClientCommandManager.argument("name", StringArgumentType.word())
                        .suggests(BUILD_SUGGESTIONS)
                        .executes(ctx -> {
                            String name = StringArgumentType.getString(ctx, "name");
                            if (!BuildSession.isValidName(name) || !Files.exists(BuildSession.fileFor(name))) {
                                ctx.getSource().sendError(class_2561.method_43470("No saved build called '"
                                        + name + "'. Saved: " + String.join(", ", BuildSession.savedNames())));
                                return 0;
                            }
                            // The corners are recorded before loading because fitAreaToBuild below
                            // replaces them.
                            remember();
                            try {
                                // RuntimeException is caught as well as IOException, so a file
                                // that can be read but is malformed still ends with a chat error
                                // rather than a failed command.
                                session.load(name);
                            } catch (IOException | RuntimeException e) {
                                ctx.getSource().sendError(class_2561.method_43470(
                                        "Could not read the build file: " + e.getMessage()));
                                return 0;
                            }
                            // Fit the area to the loaded build at the player's position.
                            session.fitAreaToBuild(playerPos(ctx));
                            // After fitting, the area is made visible so the hologram and outline
                            // appear at once.
                            config.setVisible(true);
                            config.save();
                            return feedback(ctx, "Loaded '" + name + "' (" + session.snapshot().entries().size()
                                    + " blocks) at " + describe(config.area()) + ". Use /buildarea move to position it,"
                                    + " then /buildarea build to start placing.");
                        })));

        // greedyString takes the rest of the line, so a file name or path may contain spaces.
        // SchematicImport.resolve returns null when nothing matches.
        root.then(ClientCommandManager.literal("import")
                .then(ClientCommandManager.argument("file", StringArgumentType.greedyString())
                        .suggests(IMPORT_SUGGESTIONS)
                        .executes(ctx -> {
                            String file = StringArgumentType.getString(ctx, "file").trim();
                            Path path = SchematicImport.resolve(file);
                            if (path == null) {
                                ctx.getSource().sendError(class_2561.method_43470("No file called '" + file
                                        + "' in " + BuildSession.directory()
                                        + ", WorldEdit's schematics folder, or as a path. Importable: "
                                        + String.join(", ", SchematicImport.importableNames())));
                                return 0;
                            }
                            // The build name is the file name without its last extension, with
                            // every character outside letters, digits, _ and - replaced by _. For
                            // example, "My House.schem" becomes "My_House".
                            String fileName = path.getFileName().toString();
                            String name = fileName.substring(0, fileName.lastIndexOf('.'))
                                    .replaceAll("[^A-Za-z0-9_\\-]", "_");
                            SchematicImport.Result result;
                            try {
                                result = SchematicImport.read(path);
                            } catch (IOException | RuntimeException e) {
                                ctx.getSource().sendError(class_2561.method_43470(
                                        "Could not read " + fileName + ": " + e.getMessage()));
                                return 0;
                            }
                            if (result.snapshot().entries().isEmpty()) {
                                ctx.getSource().sendError(class_2561.method_43470(fileName + " contains no blocks."));
                                return 0;
                            }
                            // The corners are recorded only after the file has been read and found
                            // non-empty, just before adopt and fitAreaToBuild change the session
                            // and area.
                            remember();
                            try {
                                session.adopt(name, result.snapshot());
                            } catch (IOException e) {
                                ctx.getSource().sendError(class_2561.method_43470(
                                        "Could not save the build file: " + e.getMessage()));
                                return 0;
                            }
                            session.fitAreaToBuild(playerPos(ctx));
                            config.setVisible(true);
                            config.save();
                            StringBuilder sb = new StringBuilder("Imported " + fileName + " as '" + name + "': "
                                    + result.snapshot().entries().size() + " blocks, at "
                                    + describe(config.area()) + ".");
                            // Unknown blocks are listed as " id xcount," entries. The final
                            // setLength drops the trailing comma. For example, two entries give "
                            // a x3, b x1" after trimming.
                            if (!result.unknownBlocks().isEmpty()) {
                                sb.append(" Skipped unknown blocks:");
                                result.unknownBlocks().forEach((b, c) ->
                                        sb.append(" ").append(b).append(" x").append(c).append(","));
                                sb.setLength(sb.length() - 1);
                            }
                            sb.append(" /buildarea materials lists what it needs.");
                            return feedback(ctx, sb.toString());
                        })));

        // Both forms print the list in chat. Only "materials save" also writes the full list to a
        // file.
        root.then(ClientCommandManager.literal("materials")
                .executes(ctx -> materials(ctx, false))
                .then(ClientCommandManager.literal("save").executes(ctx -> materials(ctx, true))));

        // Unload keeps the corners and only drops the build.
        root.then(ClientCommandManager.literal("unload").executes(ctx -> {
            if (!session.isLoaded()) {
                return feedback(ctx, "No build is loaded.");
            }
            String name = session.name();
            session.unload();
            config.save();
            return feedback(ctx, "Unloaded '" + name + "'. The build area is unchanged.");
        }));

        root.then(ClientCommandManager.literal("builds").executes(ctx -> {
            List<String> names = BuildSession.savedNames();
            return feedback(ctx, names.isEmpty()
                    ? "No saved builds yet. Stand near a build, set the area around it "
                    + "and run /buildarea save <name>."
                    : "Saved builds: " + String.join(", ", names));
        }));

        // Build with no argument toggles the printer. Rate is bounded to 0.1..MAX_PRINT_RATE
        // blocks per second, and range to 1..MAX_GHOST_RANGE blocks. The style choice is stored as
        // a boolean: models is true, cubes is false.
        root.then(ClientCommandManager.literal("build")
                .executes(ctx -> setPrinting(ctx, !config.printing()))
                .then(ClientCommandManager.literal("on").executes(ctx -> setPrinting(ctx, true)))
                .then(ClientCommandManager.literal("off").executes(ctx -> setPrinting(ctx, false)))
                .then(ClientCommandManager.literal("rate")
                        .then(ClientCommandManager.argument("blocksPerSecond", DoubleArgumentType.doubleArg(0.1, BuildAreaConfig.MAX_PRINT_RATE))
                                .executes(ctx -> {
                                    // The rate is stored as given, and the reply reads it back
                                    // from config.
                                    config.setPrintRate(DoubleArgumentType.getDouble(ctx, "blocksPerSecond"));
                                    config.save();
                                    return feedback(ctx, "Printer rate: " + config.printRate() + " blocks per second.");
                                })))
                .then(ClientCommandManager.literal("range")
                        .then(ClientCommandManager.argument("blocks", IntegerArgumentType.integer(1, BuildAreaConfig.MAX_GHOST_RANGE))
                                .executes(ctx -> {
                                    config.setGhostRange(IntegerArgumentType.getInteger(ctx, "blocks"));
                                    config.save();
                                    return feedback(ctx, "Cubes (cubes style, red blocked markers, chests and the like) drawn within "
                                            + config.ghostRange() + " blocks of you. The models hologram always shows the whole build.");
                                })))
                .then(ClientCommandManager.literal("style")
                        .then(ClientCommandManager.literal("models").executes(ctx -> setStyle(ctx, true)))
                        .then(ClientCommandManager.literal("cubes").executes(ctx -> setStyle(ctx, false)))));

        // Progress compares the world, and the player's inventory, with the loaded build, using
        // BuildSession.progress. It reports placed/total, missing blocks, blocks blocked by other
        // blocks, unloaded positions and the items still needed.
        root.then(ClientCommandManager.literal("progress").executes(ctx -> {
            if (!session.isLoaded()) {
                ctx.getSource().sendError(class_2561.method_43470(
                        "No build is loaded. /buildarea load <name> first."));
                return 0;
            }
            BuildSession.Progress p = session.progress(ctx.getSource().getWorld(), ctx.getSource().getPlayer());
            StringBuilder sb = new StringBuilder("Build '" + session.name() + "': " + p.placed() + "/" + p.total()
                    + " placed (" + p.percent() + "%), " + p.missing() + " missing, " + p.wrong()
                    + " blocked by other blocks");
            // The unloaded count is mentioned only when it is non-zero, so a fully loaded area
            // gives a shorter line.
            if (p.unloaded() > 0) {
                sb.append(", ").append(p.unloaded()).append(" in unloaded chunks");
            }
            sb.append(".");
            // An empty needed map means the carried items already cover what remains. Otherwise
            // each item appears as " count name,", and the trailing comma is trimmed.
            if (p.needed().isEmpty()) {
                sb.append(" You carry enough materials for the rest.");
            } else {
                sb.append(" Still need:");
                for (Map.Entry<class_1792, Integer> need : p.needed().entrySet()) {
                    sb.append(" ").append(need.getValue()).append(" ")
                            .append(BuildAreaHud.itemName(need.getKey())).append(",");
                }
                sb.setLength(sb.length() - 1);
            }
            // Blocks with no item form are counted apart, since they can never be bought off the
            // needed list.
            if (p.manual() > 0) {
                sb.append(" ").append(p.manual())
                        .append(" blocks have no item form (light, fire, portals, fluids) and cannot be placed.");
            }
            return feedback(ctx, sb.toString());
        }));
    }

    /**
     * True selects block models and false selects coloured cubes. The value is saved at once.
     */
    private int setStyle(CommandContext<FabricClientCommandSource> ctx, boolean models) {
        config.setGhostModels(models);
        config.save();
        return feedback(ctx, "Hologram style: " + (models ? "block models" : "coloured cubes") + ".");
    }

    /** Lists (or saves) the build's material requirement. */
    private int materials(CommandContext<FabricClientCommandSource> ctx, boolean save) {
        // Materials needs a loaded build. Without one, it errors before session.materials() is
        // called.
        if (!session.isLoaded()) {
            ctx.getSource().sendError(class_2561.method_43470(
                    "No build is loaded. /buildarea load <name> or /buildarea import < file> first."));
            return 0;
        }
        BuildSession.Materials m = session.materials();
        List<String> lines = new ArrayList<>();
        // Each item line shows the raw count and its split into stacks of 64. For example, 150
        // becomes "2 stacks + 22" because 150 / 64 = 2 and 150 % 64 = 22.
        for (Map.Entry<class_1792, Integer> e : m.items().entrySet()) {
            int n = e.getValue();
            lines.add(BuildAreaHud.itemName(e.getKey()) + ": " + n + " (" + (n / 64) + " stacks + "
                    + (n % 64) + ")");
        }
        // Unplaceable entries come after all item lines, so in chat they are the first to be cut
        // off by the line limit.
        for (Map.Entry<String, Integer> u : m.unplaceable().entrySet()) {
            lines.add(u.getKey() + ": " + u.getValue() + " - no item form, cannot be placed");
        }
        // The header counts the item kinds only, not the unplaceable entries.
        feedback(ctx, "Materials for '" + session.name() + "' (" + m.total() + " blocks, "
                + m.items().size() + " kinds):");
        // At most MAX_MATERIAL_LINES lines go to chat. With 15 lines, 12 are shown, followed by
        // "... 3 more".
        for (int i = 0; i < lines.size() && i < MAX_MATERIAL_LINES; i++) {
            feedback(ctx, "  " + lines.get(i));
        }
        if (lines.size() > MAX_MATERIAL_LINES) {
            feedback(ctx, "  ... " + (lines.size() - MAX_MATERIAL_LINES)
                    + " more; /buildarea materials save writes the full list.");
        }
        if (save) {
            // The file sits next to the saved builds as <name>.materials.txt. createDirectories
            // makes sure the folder exists before writing, and the file always holds every line,
            // unlike the chat output.
            Path out = BuildSession.directory().resolve(session.name() + ".materials.txt");
            try {
                Files.createDirectories(out.getParent());
                Files.write(out, lines);
                feedback(ctx, "Written to " + out);
            } catch (IOException e) {
                ctx.getSource().sendError(class_2561.method_43470("Could not write " + out + ": " + e.getMessage()));
                // On a write failure the command returns 0, even though the chat list was already
                // sent.
                return 0;
            }
        }
        return 1;
    }

    /**
     * Only switching the printer on needs a loaded build. Switching it off always succeeds.
     */
    private int setPrinting(CommandContext<FabricClientCommandSource> ctx, boolean on) {
        if (on && !session.isLoaded()) {
            ctx.getSource().sendError(class_2561.method_43470(
                    "Load a build first: /buildarea load <name>."));
            return 0;
        }
        // Unlike the other setters in this class, the printing flag is set without a following
        // config.save().
        config.setPrinting(on);
        return feedback(ctx, on
                ? "Printer ON at " + config.printRate()
                + " blocks/s. Walk along the hologram; blocks within reach are placed from your inventory."
                + " /buildarea build off to stop."
                : "Printer OFF.");
    }

    /** How many material lines are shown in chat. */
    private static final int MAX_MATERIAL_LINES = 12;

    /**
     * Builds an area from the player's feet, with depth ahead along the horizontal facing, width
     * to the clockwise side (right), and height up. A negative size flips that axis.
     */
    private int setHere(CommandContext<FabricClientCommandSource> ctx, int width, int height, int depth) {
        // Zero is rejected because towards(0) would give an offset of 1, which is a two-block span
        // rather than none.
        if (width == 0 || height == 0 || depth == 0) {
            ctx.getSource().sendError(class_2561.method_43470("Width, height and depth must be non-zero."));
            return 0;
        }
        // Only horizontal facing is used, so looking up or down does not tilt the area. The x and
        // z steps of facing and right are combined into one offset.
        class_2350 facing = ctx.getSource().getPlayer().method_5735();
        class_2350 right = facing.method_10170();
        class_2338 origin = playerPos(ctx);
        // The worked example assumes facing north (z step -1) and right east (x step +1), with
        // width 5, height 3 and depth 10. The offsets are then x = 1*4 + 0*9 = 4, y = 2, and z =
        // 0*4 + (-1)*9 = -9. From feet (0,64,0), the far corner is (4,66,-9), an inclusive 5x3x10
        // box.
        class_2338 other = origin
                .method_10069(right.method_10148() * towards(width) + facing.method_10148() * towards(depth),
                        towards(height),
                        right.method_10165() * towards(width) + facing.method_10165() * towards(depth));
        // The old corners are recorded only after validation, so a rejected zero size leaves no
        // undo step.
        remember();
        config.setCorner1(origin);
        config.setCorner2(other);
        config.setVisible(true);
        config.save();
        // The reply names the actual directions, flipping facing or right to their opposites when
        // depth or width is negative.
        return feedback(ctx, "Build area set from your position, " + Math.abs(depth) + " "
                + (depth > 0 ? facing : facing.method_10153()).method_10151() + " (ahead) x "
                + Math.abs(width) + " " + (width > 0 ? right : right.method_10153()).method_10151() + " x "
                + Math.abs(height) + (height > 0 ? " up" : " down") + ": " + describe(config.area()));
    }

    /**
     * The bare literal uses the player's feet. With three coordinates, readPos resolves each one,
     * and either form ends in applyCorner.
     */
    private ArgumentBuilder<FabricClientCommandSource, ?> cornerCommand(String name, Consumer<class_2338> setter) {
        return ClientCommandManager.literal(name)
                .executes(ctx -> applyCorner(ctx, name, playerPos(ctx), setter))
                .then(ClientCommandManager.argument("x", RelativeIntArgument.relInt())
                        .then(ClientCommandManager.argument("y", RelativeIntArgument.relInt())
                                .then(ClientCommandManager.argument("z", RelativeIntArgument.relInt())
                                        .executes(ctx -> applyCorner(ctx, name,
                                                readPos(ctx, "x", "y", "z"), setter)))));
    }

    /**
     * Sets one corner, makes the area visible and saves. When the other corner is still unset,
     * config.area() is null, so the reply asks for the second corner instead of describing an
     * area.
     */
    private int applyCorner(CommandContext<FabricClientCommandSource> ctx, String name, class_2338 pos, Consumer<class_2338> setter) {
        remember();
        setter.accept(pos);
        config.setVisible(true);
        config.save();
        BuildArea area = config.area();
        String tail = area == null ? " Set the other corner to show the area." : " Build area: " + describe(area);
        return feedback(ctx, name + " = " + fmt(pos) + "." + tail);
    }

    /**
     * Blocks must be at least 1, so negative or zero amounts are refused by the parser. Without a
     * direction, the first entry of the player's facing order is used, which may be up or down
     * when looking steeply.
     */
    private ArgumentBuilder<FabricClientCommandSource, ?> adjustCommand(String name, Adjustment op, String verb) {
        return ClientCommandManager.literal(name)
                .then(ClientCommandManager.argument("blocks", IntegerArgumentType.integer(1))
                        .executes(ctx -> applyAdjust(ctx, op, verb,
                                List.of(class_2350.method_10159(
                                        ctx.getSource().getPlayer())[0])))
                        .then(ClientCommandManager.argument("direction", StringArgumentType.word())
                                .suggests(DIRECTION_SUGGESTIONS)
                                .executes(ctx -> {
                                    // A null list from parseDirections means the keyword matched
                                    // nothing, and the error lists DIRECTION_NAMES.
                                    List<class_2350> dirs = parseDirections(
                                            StringArgumentType.getString(ctx, "direction"));
                                    if (dirs == null) {
                                        ctx.getSource().sendError(class_2561.method_43470("Unknown direction. Options: "
                                                + String.join(", ", DIRECTION_NAMES)));
                                        return 0;
                                    }
                                    return applyAdjust(ctx, op, verb, dirs);
                                })));
    }

    /**
     * Applies op once per direction, each step feeding on the previous result. For example,
     * "expand 2 horizontal" grows north, south, east and west in turn. A null result from any step
     * aborts the whole command, and nothing is stored.
     */
    private int applyAdjust(CommandContext<FabricClientCommandSource> ctx, Adjustment op, String verb,
                            List<class_2350> dirs) {
        BuildArea area = config.area();
        if (area == null) {
            ctx.getSource().sendError(class_2561.method_43470("No build area set yet. Try /buildarea here 20 20 20."));
            return 0;
        }
        int amount = IntegerArgumentType.getInteger(ctx, "blocks");
        BuildArea result = area;
        for (class_2350 dir : dirs) {
            result = op.apply(result, dir, amount);
            // Only shrinking can make the area vanish, hence the wording. The size quoted is that
            // of the area before any step, not the partial result.
            if (result == null) {
                ctx.getSource().sendError(class_2561.method_43470("Cannot shrink by " + amount + " "
                        + dir.method_10151() + ": the area would vanish. It is " + area.size() + "."));
                return 0;
            }
        }
        // The undo step is recorded only once every direction has succeeded. Storing result.min()
        // and result.max() leaves corner1 as the low corner and corner2 as the high one, whatever
        // order they had before.
        remember();
        config.setCorner1(result.min());
        config.setCorner2(result.max());
        config.setVisible(true);
        config.save();
        String dirNames = String.join("+", dirs.stream().map(class_2350::method_10151).toList());
        return feedback(ctx, verb + " " + amount + " " + dirNames + ". Build area: " + describe(result));
    }

    /** Records the current corners as an undo step, keeping at most HISTORY_SIZE steps. */
    private void remember() {
        // Newest first, so undo's pollFirst gets the latest state. When the deque exceeds
        // HISTORY_SIZE, the oldest entries are dropped from the tail. The 21st push evicts the
        // first one recorded.
        history.addFirst(new class_2338[]{config.corner1(), config.corner2()});
        while (history.size() > HISTORY_SIZE) {
            history.pollLast();
        }
    }

    /** Resolves a direction keyword to one or several faces. */
    private static List<class_2350> parseDirections(String name) {
        // Input is lowercased, so "NORTH" and "North" both work. "all" yields all six faces in
        // enum order, and "horizontal" yields north, south, east and west.
        return switch (name.toLowerCase()) {
            case "all" -> List.of(class_2350.values());
            case "horizontal", "h" -> List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11034, class_2350.field_11039);
            case "vertical", "v" -> List.of(class_2350.field_11036, class_2350.field_11033);
            case "u" -> List.of(class_2350.field_11036);
            case "d" -> List.of(class_2350.field_11033);
            case "n" -> List.of(class_2350.field_11043);
            case "s" -> List.of(class_2350.field_11035);
            case "e" -> List.of(class_2350.field_11034);
            case "w" -> List.of(class_2350.field_11039);
            // Full face names go to the direction lookup by name. An unknown name gives null,
            // which is passed on so the caller can report it.
            default -> {
                class_2350 dir = class_2350.method_10168(name.toLowerCase());
                yield dir == null ? null : List.of(dir);
            }
        };
    }

    /**
     * Shared signature for grow, shrink and move. Returning null means the result would be empty.
     */
    @FunctionalInterface
    private interface Adjustment {
        BuildArea apply(BuildArea area, class_2350 dir, int amount);
    }

    /**
     * Sets both flags to the same value, unlike setRuler and setHud, which change only one.
     */
    private int setLabels(CommandContext<FabricClientCommandSource> ctx, boolean on) {
        config.setRuler(on);
        config.setHud(on);
        config.save();
        return feedback(ctx, "Ruler numbers and HUD " + (on ? "on" : "off") + ".");
    }

    private int setRuler(CommandContext<FabricClientCommandSource> ctx, boolean on) {
        config.setRuler(on);
        config.save();
        return feedback(ctx, "Ruler numbers " + (on ? "on" : "off") + ".");
    }

    private int setHud(CommandContext<FabricClientCommandSource> ctx, boolean on) {
        config.setHud(on);
        config.save();
        return feedback(ctx, "HUD " + (on ? "on" : "off") + ".");
    }

    private int setVisible(CommandContext<FabricClientCommandSource> ctx, boolean visible) {
        config.setVisible(visible);
        config.save();
        return feedback(ctx, "Build area " + (visible ? "shown" : "hidden") + ".");
    }

    /**
     * Uses the block the player's feet are in. Every relative position and the "here" origin start
     * from it.
     */
    private static class_2338 playerPos(CommandContext<FabricClientCommandSource> ctx) {
        return ctx.getSource().getPlayer().method_24515();
    }

    /** Resolves a (possibly ~ relative) block position against the player's feet. */
    private static class_2338 readPos(CommandContext<FabricClientCommandSource> ctx, String x, String y, String z) {
        class_2338 here = playerPos(ctx);
        return new class_2338(
                RelativeIntArgument.resolve(ctx, x, here.method_10263()),
                RelativeIntArgument.resolve(ctx, y, here.method_10264()),
                RelativeIntArgument.resolve(ctx, z, here.method_10260()));
    }

    /**
     * Turns a size into the offset from the first corner to the last corner, both counted inside
     * the area. For example, 5 becomes 4 and -5 becomes -4, so the box spans exactly |size| blocks
     * in either direction.
     */
    private static int towards(int size) {
        return size > 0 ? size - 1 : size + 1;
    }

    /**
     * Returns 1 so success paths can return feedback(...) directly as the command result.
     */
    private static int feedback(CommandContext<FabricClientCommandSource> ctx, String message) {
        ctx.getSource().sendFeedback(class_2561.method_43470(message));
        return 1;
    }

    /**
     * Prints min and max followed by the size string from BuildArea, labelled as width x height x
     * depth.
     */
    private static String describe(BuildArea area) {
        return fmt(area.min()) + " to " + fmt(area.max()) + ", " + area.size() + " (WxHxD)";
    }

    /**
     * A null position prints as "unset", which lets info show a half-defined area.
     */
    private static String fmt(class_2338 pos) {
        return pos == null ? "unset" : pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260();
    }
}
