// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    /**
     * Does nothing in this stub, unlike the game, which starts a hand swing.
     */
    public void method_6104(class_1268 hand) {
    }

    public boolean method_29504() {
        return false;
    }
}
