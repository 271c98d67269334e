// Stand-in for Minecraft's ClientPlayNetworkHandler: packets are only counted.
package net.minecraft;

public class class_634 {
    public int packets;

    public void method_2883(class_2596<?> packet) {
        packets++;
    }
}
