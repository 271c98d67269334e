// Stand-in for Minecraft's MinecraftClient: holds the world, player, options, interaction manager and text renderer the host sets up.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_746 field_1724;
    public class_437 field_1755;
    public class_636 field_1761;
    public final class_327 field_1772 = new class_327();
    private final class_324 blockColors = new class_324();
    private final class_776 blockRenderManager = new class_776();
    /** The integrated server of a singleplayer world, or the server entry of a multiplayer one. */
    public class_1132 server;
    public class_642 serverEntry;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_324 method_1505() {
        return blockColors;
    }

    public class_776 method_1541() {
        return blockRenderManager;
    }

    public boolean method_1542() {
        return server != null;
    }

    public class_642 method_1558() {
        return serverEntry;
    }

    public class_1132 method_1576() {
        return server;
    }
}
