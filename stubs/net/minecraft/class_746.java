// Stand-in for Minecraft's ClientPlayerEntity: the local player, whose messages go to the chat.
package net.minecraft;

public class class_746 extends class_1657 {
    public final class_634 field_3944;

    public class_746(class_1937 world, class_634 networkHandler) {
        this.world = world;
        this.field_3944 = networkHandler;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        // Overlay is ignored here; Minecraft shows overlay messages above the hotbar instead of in
        // chat.
        example.ExampleHost.print(message.getString());
    }
}
