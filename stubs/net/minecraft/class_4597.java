// Stands in for Minecraft's VertexConsumerProvider (and its Immediate): one buffer per render layer.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public interface class_4597 {

    class_4588 getBuffer(class_1921 layer);

    /** Immediate: keeps a buffer per layer until that layer is drawn. */
    class class_4598 implements class_4597 {

        private final Map<class_1921, class_287> pending = new HashMap<>();

        /** Stub-only constructor. */
        public class_4598() {
        }

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return pending.computeIfAbsent(layer, l -> {
                class_287 builder = new class_287(256);
                builder.method_1328(class_293.class_5596.field_27382, class_290.field_1590);
                return builder;
            });
        }

        /** draw: ends the layer's buffer; what it held was recorded when it was drawn into. */
        public void method_22994(class_1921 layer) {
            class_287 builder = pending.remove(layer);
            if (builder != null) {
                builder.method_1326().method_43585();
            }
        }
    }
}
