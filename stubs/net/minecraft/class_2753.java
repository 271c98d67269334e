// Stand-in for Minecraft's DirectionProperty.
package net.minecraft;

public class class_2753 extends class_2754<class_2350> {
    public class_2753(String name, class_2350... values) {
        super(name, values);
    }

    @Override
    public String valueName(Object value) {
        return ((class_2350) value).method_10151();
    }
}
