// Stand-in for Minecraft's PlayerMoveC2SPacket and its look-only form.
package net.minecraft;

public abstract class class_2828 implements class_2596<Object> {
    public static class class_2831 extends class_2828 {
        /**
         * This stub drops yaw, pitch and the ground flag; the game's packet keeps them.
         */
        public class_2831(float yaw, float pitch, boolean onGround) {
        }
    }
}
