// Stand-in for Minecraft's Entity: position, rotation and the derived facing, eyes and box.
package net.minecraft;

public abstract class class_1297 {
    public class_1937 world;
    public double x;
    public double y;
    public double z;
    private float yaw;
    private float pitch;

    public class_2350 method_5735() {
        return class_2350.fromYaw(yaw);
    }

    /**
     * Always true in this stub, unlike the game, where it returns a per-entity flag that movement
     * updates.
     */
    public boolean method_24828() {
        return true;
    }

    public class_243 method_33571() {
        return new class_243(x, y + 1.62, z);
    }

    public class_238 method_5829() {
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }
}
