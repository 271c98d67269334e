// Stands in for Minecraft's BlockRenderManager: a full-block model for every state.
package net.minecraft;

import java.util.List;

public class class_776 {

    /** getModel */
    public class_1087 method_3349(class_2680 state) {
        return new BlockModel(state.method_26204() instanceof class_2343);
    }

    /**
     * One quad per side and none for a null side; air has none. Only {@code grass} is tinted
     * (index 0). A block entity provider (the chest) is built-in.
     */
    private static final class BlockModel implements class_1087 {
        private final boolean builtin;

        BlockModel(boolean builtin) {
            this.builtin = builtin;
        }

        @Override
        public List<class_777> method_4707(class_2680 state, class_2350 side, class_5819 random) {
            // A null side gives no quads here; Minecraft returns the model's unculled quads.
            if (side == null || state.method_26215()) {
                return List.of();
            }
            String path = class_7923.field_41175.method_10221(state.method_26204()).method_12832();
            return List.of(new class_777(side, path.equals("grass") ? 0 : -1));
        }

        @Override
        public boolean method_4713() {
            return builtin;
        }
    }
}
