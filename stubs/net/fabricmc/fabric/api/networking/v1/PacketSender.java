// Stands in for Fabric API's PacketSender (only passed to connection listeners here).
package net.fabricmc.fabric.api.networking.v1;

/**
 * Fabric's PacketSender has methods for sending packets; this stub has none.
 */
public interface PacketSender {
}
