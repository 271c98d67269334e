package dev.rian.buildarea.build;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1087;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_287;
import net.minecraft.class_290;
import net.minecraft.class_291;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5819;
import net.minecraft.class_5944;
import net.minecraft.class_776;
import net.minecraft.class_777;

import org.joml.Matrix4f;

/**
 * The volume's ghost blocks as a translucent hologram.
 *
 * <p>Per 16³ section of the snapshot there is a VBO. Faces whose neighbour block
 * in the snapshot is opaque are not baked. A section is re-meshed when the
 * placement status of its entries changes; only blocks that can be placed are
 * baked.
 *
 * <p>Drawn by {@link GhostRenderer}.
 */
@Environment(EnvType.CLIENT)
public final class HologramMesh implements AutoCloseable {

    /** Sections are 2^4 blocks on a side. */
    private static final int SECTION_BITS = 4;
    /** Status refresh cadence: near blocks often, the rest occasionally. */
    private static final int NEAR_SCAN_TICKS = 10;
    /**
     * A multiple of NEAR_SCAN_TICKS, so every full scan also falls on a near frame.
     */
    private static final int FULL_SCAN_TICKS = 100;
    /** Sections this close to the player are rescanned at the near cadence. */
    private static final int NEAR_RADIUS = 48;
    /** Full-bright packed light for every quad. */
    private static final int LIGHT = 15728880;
    /** One builder for every rebuild: the game never frees a builder's native buffer. */
    private static final class_287 BUILDER = new class_287(1 << 16);

    /**
     * The entries of one 16³ cell of snapshot offsets, plus the VBO baked from them. The buffer is
     * null until the first rebuild that bakes something, and null again after an empty rebuild.
     */
    private static final class Section {
        final int sx, sy, sz;
        final List<BuildSnapshot.Entry> entries = new ArrayList<>();
        class_291 buffer;
        /** Hash of the entries' statuses at the last rebuild; mismatch → re-mesh. */
        int fingerprint = Integer.MIN_VALUE;

        Section(int sx, int sy, int sz) {
            this.sx = sx;
            this.sy = sy;
            this.sz = sz;
        }

        /** Section centre vs radius, in snapshot-local blocks. */
        boolean near(class_2338 local, int radius) {
            // Section 2 covers local 32..47, so its centre is 40. It counts as near while the
            // player is within radius + 8 of it, which is 56 blocks on every axis.
            int cx = (sx << SECTION_BITS) + 8;
            int cy = (sy << SECTION_BITS) + 8;
            int cz = (sz << SECTION_BITS) + 8;
            return Math.abs(cx - local.method_10263()) <= radius + 8
                    && Math.abs(cy - local.method_10264()) <= radius + 8
                    && Math.abs(cz - local.method_10260()) <= radius + 8;
        }

        void discard() {
            if (buffer != null) {
                buffer.close();
                buffer = null;
            }
        }
    }

    private final BuildSnapshot snapshot;
    private final Map<Long, Section> sections = new HashMap<>();
    /** Target states by offset, for the occlusion lookup. */
    private final Map<Long, class_2680> byOffset = new HashMap<>();
    /**
     * This one instance is reseeded per block in rebuild, so model quads are chosen the same way
     * on every rebuild.
     */
    private final class_5819 random = class_5819.method_43047();

    private class_2338 anchor;
    private long tick;

    public HologramMesh(BuildSnapshot snapshot) {
        this.snapshot = snapshot;
        for (BuildSnapshot.Entry e : snapshot.entries()) {
            class_2338 o = e.offset();
            // The arithmetic shift floors negative offsets: x=-1 falls in section -1 and x=15 in
            // section 0. The key is built from the same values the Section is given.
            sections.computeIfAbsent(key(o.method_10263() >> SECTION_BITS, o.method_10264() >> SECTION_BITS,
                            o.method_10260() >> SECTION_BITS),
                    k -> new Section(o.method_10263() >> SECTION_BITS, o.method_10264() >> SECTION_BITS,
                            o.method_10260() >> SECTION_BITS))
                    .entries.add(e);
            // Keyed per block with the same packing as the sections. If two entries share an
            // offset, the later one wins.
            byOffset.put(key(o.method_10263(), o.method_10264(), o.method_10260()), e.state());
        }
    }

    public BuildSnapshot snapshot() {
        return snapshot;
    }

    /** Packs three 20-bit fields into one key. */
    private static long key(int x, int y, int z) {
        // Each field keeps its low 20 bits, so offsets from -524288 to 524287 map to distinct
        // keys. For example, x=-1 packs as 0xFFFFF. Values outside that range collide.
        return (x & 0xFFFFFL) | ((y & 0xFFFFFL) << 20) | ((z & 0xFFFFFL) << 40);
    }

    /** Refreshes sections whose status changed; called every render frame. */
    public void update(class_1937 level, class_1657 player, class_2338 anchor, class_776 renderer) {
        // Counts calls, which means frames, not game ticks. Near sections are rescanned every 10th
        // call and all sections every 100th.
        tick++;
        // On the first call this.anchor is null, so the first update is a full scan that bakes
        // every section. status and rebuild read this.anchor, so it must be set before they run.
        boolean moved = !anchor.equals(this.anchor);
        this.anchor = anchor;
        boolean full = moved || tick % FULL_SCAN_TICKS == 0L;
        boolean near = tick % NEAR_SCAN_TICKS == 0L;
        if (!full && !near) {
            return;
        }
        class_2338 local = player.method_24515().method_10059(anchor);
        for (Section s : sections.values()) {
            if (!full && !s.near(local, NEAR_RADIUS)) {
                continue;
            }
            int fp = fingerprint(level, player, s);
            // A moved anchor changes the world positions of every entry, so it forces a rebuild
            // even when the statuses hash the same.
            if (!moved && fp == s.fingerprint) {
                continue;
            }
            s.fingerprint = fp;
            rebuild(level, player, s, renderer);
        }
    }

    private int fingerprint(class_1937 level, class_1657 player, Section s) {
        int fp = 17;
        for (BuildSnapshot.Entry e : s.entries) {
            // Status codes: 0 placed, 1 blocked, 2 placeable, 3 unloaded. The hash depends on
            // entry order, which stays fixed after construction.
            fp = fp * 31 + status(level, player, e);
        }
        return fp;
    }

    private int status(class_1937 level, class_1657 player, BuildSnapshot.Entry e) {
        class_2338 pos = anchor.method_10081(e.offset());
        if (!level.method_22340(pos)) {
            return 3;
        }
        var actual = level.method_8320(pos);
        if (Placement.matches(e.state(), actual)) {
            return 0; // already placed
        }
        return Placement.canPlaceOver(player, pos, e.state(), actual) ? 2 : 1;
    }

    private void rebuild(class_1937 level, class_1657 player, Section s, class_776 renderer) {
        // BUILDER is shared by every section and every mesh. Each rebuild must finish with
        // method_1326 before another one begins.
        BUILDER.method_1328(class_293.class_5596.field_27382, class_290.field_1590);
        class_4587 pose = new class_4587();
        class_310 mc = class_310.method_1551();
        for (BuildSnapshot.Entry e : s.entries) {
            if (status(level, player, e) != 2) {
                continue;
            }
            class_1087 model = renderer.method_3349(e.state());
            if (model.method_4713()) {
                continue; // not baked; GhostRenderer draws a cube for it
            }
            class_2338 o = e.offset();
            class_2338 pos = anchor.method_10081(o);
            pose.method_22903();
            // Vertices are in snapshot-local coordinates. draw adds anchor minus camera on top.
            pose.method_46416(o.method_10263(), o.method_10264(), o.method_10260());
            random.method_43052(e.state().method_26190(pos));
            for (class_2350 dir : class_2350.values()) {
                if (occluded(o, dir)) {
                    continue;
                }
                for (class_777 quad : model.method_4707(e.state(), dir, random)) {
                    put(BUILDER, pose, quad, e.state(), level, pos, mc);
                }
            }
            // Quads with a null direction are never culled by occluded.
            for (class_777 quad : model.method_4707(e.state(), null, random)) {
                put(BUILDER, pose, quad, e.state(), level, pos, mc);
            }
            pose.method_22909();
        }
        class_287.class_7433 data = BUILDER.method_1326();
        // An empty rebuild releases its data and frees the section's VBO. Otherwise, blocks placed
        // since the last rebuild would keep showing.
        if (data.method_43584()) {
            // refreshed to empty: drop the stale geometry
            data.method_43585();
            s.discard();
            return;
        }
        if (s.buffer == null) {
            s.buffer = new class_291(class_291.class_8555.field_44793);
        }
        s.buffer.method_1353();
        s.buffer.method_1352(data);
        // Unbinds the buffer after the upload so the bind does not carry into later rendering.
        class_291.method_1354();
    }

    /** A face is hidden when the snapshot's neighbour in that direction is opaque. */
    private boolean occluded(class_2338 o, class_2350 dir) {
        // Occlusion looks only at the snapshot's target states, never the world. A face stays
        // hidden behind an opaque target that is not placed yet.
        var neighbour = byOffset.get(key(o.method_10263() + dir.method_10148(), o.method_10264() + dir.method_10164(),
                o.method_10260() + dir.method_10165()));
        return neighbour != null && neighbour.method_26225();
    }

    private static void put(class_287 builder, class_4587 pose, class_777 quad,
                            class_2680 state,
                            class_1937 level, class_2338 pos, class_310 mc) {
        float r = 1f, g = 1f, b = 1f;
        if (quad.method_3360()) {
            // Only tinted quads query the block colour. All others stay white.
            int color = mc.method_1505().method_1697(state, level, pos, quad.method_3359());
            r = ((color >> 16) & 0xFF) / 255f;
            g = ((color >> 8) & 0xFF) / 255f;
            b = (color & 0xFF) / 255f;
        }
        builder.method_22919(pose.method_23760(), quad, r, g, b, LIGHT, class_4608.field_21444);
    }

    /** Draws all sections at the given alpha. */
    public void draw(class_4587 poseStack, Matrix4f projection, class_243 cam, float alpha) {
        // Until the first update the anchor is null, and nothing is drawn.
        if (anchor == null) {
            return;
        }
        var type = class_1921.method_23583();
        // The render type's state wraps the raw VBO draws
        type.method_23516();
        // Alpha comes in through the shader colour rather than the vertices. It is reset to opaque
        // afterwards so later draws are not faded.
        RenderSystem.setShaderColor(1f, 1f, 1f, alpha);
        poseStack.method_22903();
        poseStack.method_22904(anchor.method_10263() - cam.field_1352, anchor.method_10264() - cam.field_1351,
                anchor.method_10260() - cam.field_1350);
        Matrix4f modelView = poseStack.method_23760().method_23761();
        class_5944 shader = RenderSystem.getShader();
        for (Section s : sections.values()) {
            if (s.buffer == null) {
                continue;
            }
            s.buffer.method_1353();
            s.buffer.method_34427(modelView, projection, shader);
        }
        class_291.method_1354();
        poseStack.method_22909();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        type.method_23518();
    }

    @Override
    public void close() {
        // After close the section map is empty, so later update and draw calls do nothing.
        for (Section s : sections.values()) {
            s.discard();
        }
        sections.clear();
    }
}
