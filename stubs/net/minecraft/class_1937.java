// Stand-in for Minecraft's World: blocks in a map, air where nothing is set; chunks within 8 chunks of the player are loaded.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1937 implements class_4538 {
    private static final int LOADED_CHUNKS = 8;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    /** The player the loaded chunks follow. */
    public class_1297 player;

    @Override
    public boolean method_22340(class_2338 pos) {
        if (player == null) {
            return true;
        }
        class_2338 at = player.method_24515();
        return Math.abs((pos.method_10263() >> 4) - (at.method_10263() >> 4)) <= LOADED_CHUNKS
                && Math.abs((pos.method_10260() >> 4) - (at.method_10260() >> 4)) <= LOADED_CHUNKS;
    }

    /** Unloaded positions read as air. */
    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = method_22340(pos) ? blocks.get(pos) : null;
        return state != null ? state : class_7923.block("air").defaultState();
    }

    public void set(class_2338 pos, class_2680 state) {
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
    }

    /** False where the block would overlap the entity placing it. */
    public boolean method_8628(class_2680 state, class_2338 pos, class_3726 context) {
        // This tests a full cube against the placer only; the game tests the state's collision
        // shape against every entity.
        return context.entity() == null || !new class_238(pos).method_994(context.entity().method_5829());
    }
}
