// Stands in for Minecraft's BakedModel.
package net.minecraft;

import java.util.List;

public interface class_1087 {

    /** getQuads: the quads facing {@code side}, or those facing no side when it is null. */
    List<class_777> method_4707(class_2680 state, class_2350 side, class_5819 random);

    /** isBuiltin: drawn by code rather than baked. */
    boolean method_4713();
}
