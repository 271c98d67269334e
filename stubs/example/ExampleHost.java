// The example host: plays the game's part for the mod. It loads the mod from fabric.mod.json as Fabric does, then serves typed lines.
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1132;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2259;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_642;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.joml.Matrix4f;

public final class ExampleHost {
    /** Where chat and frame lines go. */
    public static PrintStream out = System.out;

    private final class_310 mc = class_310.method_1551();
    private final Map<String, class_638> worlds = new HashMap<>();
    private CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();

    private final FabricClientCommandSource source = new FabricClientCommandSource() {
        @Override
        public void sendFeedback(class_2561 message) {
            print(message.getString());
        }

        @Override
        public void sendError(class_2561 message) {
            print("error: " + message.getString());
        }

        @Override
        public class_310 getClient() {
            return mc;
        }

        @Override
        public class_746 getPlayer() {
            return mc.field_1724;
        }

        @Override
        public class_638 getWorld() {
            return mc.field_1687;
        }
    };

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost();
        host.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && host.run(line); line = in.readLine()) {
            out.flush();
        }
        host.run("quit");
    }

    /** One chat line. */
    public static void print(String line) {
        out.println(line);
    }

    /** Creates the client entry point that fabric.mod.json names and runs it, as Fabric does. */
    public void start() throws Exception {
        // Only plain string entries under entrypoints.client are read here; Fabric Loader also
        // accepts object entries carrying a value and an adapter, which would fail in this host.
        try (Reader json = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement entry : JsonParser.parseReader(json).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance())
                        .onInitializeClient();
            }
        }
    }

    /** Serves one typed line; false once the host should end. */
    public boolean run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            if (line.startsWith("/")) {
                dispatcher.execute(line.substring(1), source);
                return true;
            }
            if (line.startsWith("?")) {
                print("suggestions: " + String.join(" ", dispatcher.getCompletionSuggestions(
                        dispatcher.parse(line.substring(1), source)).join().getList()));
                return true;
            }
            switch (w[0]) {
                case "join" -> join("sp:" + w[1], new class_1132(Path.of("saves", w[1]).toAbsolutePath()), null);
                case "connect" -> join("mp:" + w[1], null, new class_642(w[1]));
                case "leave" -> leave();
                case "setblock" -> mc.field_1687.set(pos(w, 1), state(w[4]));
                case "fill" -> {
                    class_2680 state = state(w[7]);
                    for (class_2338 p : class_2338.method_10097(pos(w, 1), pos(w, 4))) {
                        mc.field_1687.set(p, state);
                    }
                }
                case "tp" -> {
                    mc.field_1724.x = Double.parseDouble(w[1]);
                    mc.field_1724.y = Double.parseDouble(w[2]);
                    mc.field_1724.z = Double.parseDouble(w[3]);
                    if (w.length > 5) {
                        mc.field_1724.method_36456(Float.parseFloat(w[4]));
                        mc.field_1724.method_36457(Float.parseFloat(w[5]));
                    }
                }
                case "give" -> give(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1);
                case "gamemode" -> mc.field_1724.creative = w[1].equals("creative");
                case "tick" -> {
                    for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
                    }
                }
                case "frame" -> frame();
                case "quit" -> {
                    if (mc.field_1724 != null) {
                        leave();
                    }
                    return false;
                }
                default -> print("unknown line: " + line);
            }
        } catch (CommandSyntaxException e) {
            print("error: " + e.getMessage());
        } catch (RuntimeException e) {
            print("error: " + e);
        }
        return true;
    }

    /** Makes or finds the world, puts the player at 0 64 0, sends the command tree and fires JOIN. */
    private void join(String key, class_1132 server, class_642 entry) {
        if (mc.field_1724 != null) {
            leave();
        }
        class_638 world = worlds.computeIfAbsent(key, k -> new class_638());
        // A new network handler is made on every join and reached later by leave through the
        // player, so DISCONNECT gets the same handler that JOIN did.
        class_634 network = new class_634();
        mc.server = server;
        mc.serverEntry = entry;
        mc.field_1687 = world;
        mc.field_1724 = new class_746(world, network);
        mc.field_1724.y = 64;
        world.player = mc.field_1724;
        mc.field_1761 = new class_636();
        dispatcher = new CommandDispatcher<>();
        // Passes null for the registry access, whereas Fabric API hands listeners a real one, so a
        // listener that uses it fails in this host.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        // The packet sender is null here, unlike Fabric API, which gives JOIN listeners a sender.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(network, null, mc);
    }

    private void leave() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(mc.field_1724.field_3944, mc);
        mc.field_1687 = null;
        mc.field_1724 = null;
        mc.field_1761 = null;
    }

    /** Puts the stack in the first empty slot, hotbar first. */
    private void give(String id, int count) {
        class_1661 inv = mc.field_1724.method_31548();
        for (int i = 0; i < 36; i++) {
            // Unlike the game's give command, this neither merges into a matching stack nor splits
            // a count above the stack limit, and a full inventory gets nothing.
            if (inv.method_5438(i).method_7947() == 0) {
                inv.method_5447(i, new class_1799(class_7923.item(id), count));
                return;
            }
        }
    }

    /** Renders one frame: the world events, then the HUD, and prints what was drawn. */
    private void frame() {
        Drawn.LINES.clear();
        class_243 eye = mc.field_1724.method_33571();
        Drawn.camera = eye;
        class_4597 consumers = new class_4597.class_4598();
        class_4184 camera = new class_4184(eye);
        WorldRenderContext context = new WorldRenderContext() {
            private final class_4587 matrices = new class_4587();

            @Override
            public class_4587 matrixStack() {
                return matrices;
            }

            @Override
            public class_4597 consumers() {
                return consumers;
            }

            @Override
            public Matrix4f projectionMatrix() {
                // A fresh identity matrix on each call, not the projection of the frame as in the
                // game.
                return new Matrix4f();
            }

            @Override
            public class_4184 camera() {
                return camera;
            }
        };
        // Only these two world events fire, in this order, while a game frame also fires others
        // such as START and END around them.
        WorldRenderEvents.BEFORE_DEBUG_RENDER.invoker().beforeDebugRender(context);
        WorldRenderEvents.LAST.invoker().onLast(context);
        // The tick delta is always 0 here, where the game passes the partial tick of the frame.
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(), 0f);
        Drawn.LINES.forEach(ExampleHost::print);
        print("frame: " + Drawn.LINES.size() + " drawn");
    }

    private static class_2338 pos(String[] w, int from) {
        return new class_2338(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private static class_2680 state(String text) throws CommandSyntaxException {
        return class_2259.method_41957(class_7923.field_41175.method_46771(), text, false).comp_622();
    }
}
