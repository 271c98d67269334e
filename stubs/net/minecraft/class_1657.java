// Stand-in for Minecraft's PlayerEntity: inventory, screen handler and game mode.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    public final class_1723 field_7498 = new class_1723();
    private final class_1661 inventory = new class_1661();
    public boolean creative;

    public boolean method_7337() {
        return creative;
    }

    public abstract void method_7353(class_2561 message, boolean overlay);

    public class_1661 method_31548() {
        return inventory;
    }
}
