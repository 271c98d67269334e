// Stand-in for Minecraft's PlayerInventory: 36 main slots, the first nine the hotbar.
package net.minecraft;

public class class_1661 {
    public int field_7545;
    public final class_2371<class_1799> field_7547 = new class_2371<>(36, class_1799::empty);

    public class_1799 method_7391() {
        return field_7547.get(field_7545);
    }

    /**
     * Minecraft also serves armor and off-hand slots past 35; this stub holds only the 36 main
     * slots.
     */
    public class_1799 method_5438(int slot) {
        return field_7547.get(slot);
    }

    public void method_5447(int slot, class_1799 stack) {
        field_7547.set(slot, stack);
    }
}
