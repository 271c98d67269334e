// Stand-in for Minecraft's IntegratedServer: the singleplayer server and its save folder.
package net.minecraft;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
    private final Path saveDir;

    public class_1132(Path saveDir) {
        this.saveDir = saveDir;
    }

    public Path method_27050(class_5218 path) {
        return saveDir.resolve(path.relative);
    }
}
