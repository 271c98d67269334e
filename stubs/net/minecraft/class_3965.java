// Stand-in for Minecraft's BlockHitResult: the point, side and block a click hits.
package net.minecraft;

public class class_3965 {
    final class_243 pos;
    final class_2350 side;
    final class_2338 blockPos;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        // This stub drops insideBlock; the game's hit result keeps it.
        this.pos = pos;
        this.side = side;
        this.blockPos = blockPos;
    }
}
