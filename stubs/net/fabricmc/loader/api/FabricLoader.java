// Stands in for Fabric Loader's FabricLoader: the game directory is the working directory, config/ in it.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {

    static FabricLoader getInstance() {
        // Each call makes a new instance, unlike Fabric Loader, which returns one shared instance.
        return new FabricLoader() {
            @Override
            public Path getConfigDir() {
                return getGameDir().resolve("config");
            }

            @Override
            public Path getGameDir() {
                return Path.of("").toAbsolutePath();
            }
        };
    }

    Path getConfigDir();

    Path getGameDir();
}
