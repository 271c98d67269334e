/*
 * Tests a block state's block against a fixed set of block classes to decide whether it may be
 * clicked as a placement's support; Placement's hasSupport rejects any neighbour for which
 * isInteractive returns true, so plans never click one of these blocks and trigger its own
 * right-click action instead of placing.
 */
package dev.rian.buildarea.build;

import net.minecraft.class_2199;
import net.minecraft.class_2248;
import net.minecraft.class_2269;
import net.minecraft.class_2272;
import net.minecraft.class_2304;
import net.minecraft.class_2323;
import net.minecraft.class_2328;
import net.minecraft.class_2343;
import net.minecraft.class_2349;
import net.minecraft.class_2362;
import net.minecraft.class_2401;
import net.minecraft.class_2406;
import net.minecraft.class_2428;
import net.minecraft.class_2462;
import net.minecraft.class_2533;
import net.minecraft.class_2680;
import net.minecraft.class_3711;
import net.minecraft.class_3713;
import net.minecraft.class_3717;
import net.minecraft.class_3718;
import net.minecraft.class_3962;
import net.minecraft.class_4969;
import net.minecraft.class_5544;

/**
 * Blocks whose right-click does something other than placing against them.
 * {@link Placement} never clicks one of them as the support of a placement.
 */
final class Interactive {

    /**
     * Holds only a static check, so it is never instantiated.
     */
    private Interactive() {
    }

    /**
     * Only the block is consulted, never the state's properties, so every state of a listed block
     * gives the same answer.
     */
    static boolean isInteractive(class_2680 state) {
        class_2248 block = state.method_26204();
        // Uses instanceof, so a block whose class extends any listed class also counts as
        // interactive.
        return block instanceof class_2343
                || block instanceof class_2323
                || block instanceof class_2533
                || block instanceof class_2349
                || block instanceof class_2269
                || block instanceof class_2401
                || block instanceof class_2428
                || block instanceof class_2462
                || block instanceof class_2304
                || block instanceof class_2199
                || block instanceof class_3713
                || block instanceof class_3718
                || block instanceof class_2406
                || block instanceof class_3711
                || block instanceof class_3717
                || block instanceof class_2272
                || block instanceof class_5544
                || block instanceof class_2362
                || block instanceof class_3962
                || block instanceof class_4969
                || block instanceof class_2328;
    }
}
