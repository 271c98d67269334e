// Stands in for Fabric Loader's ClientModInitializer: the client entry point named in fabric.mod.json.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
