package dev.rian.buildarea.build;

import dev.rian.buildarea.BuildAreaConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1087;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_776;
import net.minecraft.class_863;

/**
 * Draws the area's ghost blocks and render cubes.
 *
 * <ul>
 *   <li>red cube: the target block cannot be placed over what is there now.
 *   <li>cube in the block's map colour: the target block can be placed.
 *   <li>with ghost models on, placeable blocks are drawn by {@link HologramMesh}
 *       instead; a cube stands in only where the mesh skips the model.
 * </ul>
 *
 * <p>Every fact about the area is read through {@link BuildSession}.
 */
@Environment(EnvType.CLIENT)
public final class GhostRenderer {

    /** Passed as the cube's expansion; negative insets the cube from the block's faces. */
    private static final float CUBE_SHRINK = -0.08f;
    private static final float CUBE_ALPHA = 0.45f;

    /** The model mesh's alpha. */
    private static final float MODEL_ALPHA = 0.55f;

    private final BuildAreaConfig config;
    private final BuildSession session;
    private HologramMesh mesh;

    /**
     * The session is held by reference and read again on every frame, so changes to it show up
     * without building a new renderer.
     */
    public GhostRenderer(BuildAreaConfig config, BuildSession session) {
        this.config = config;
        this.session = session;
    }

    public void register() {
        WorldRenderEvents.BEFORE_DEBUG_RENDER.register(this::render);
    }

    /**
     * Runs once per frame, before debug rendering. While hidden or unloaded, the mesh is closed so
     * its GPU buffers are freed. An early return for a missing anchor, level or player keeps the
     * mesh.
     */
    private void render(WorldRenderContext context) {
        if (!config.visible() || !session.isLoaded()) {
            dropMesh();
            return;
        }
        class_2338 anchor = session.anchor();
        class_310 mc = class_310.method_1551();
        class_1937 level = mc.field_1687;
        if (anchor == null || level == null || mc.field_1724 == null) {
            return;
        }
        class_4597 consumers = context.consumers();
        if (consumers == null) {
            return;
        }
        class_4587 poseStack = context.matrixStack();
        class_776 blockRenderer = mc.method_1541();
        boolean models = config.ghostModels();
        if (models) {
            // The snapshot is compared by reference. Any new snapshot object rebuilds the mesh
            // from scratch, even if its content is equal.
            if (mesh == null || mesh.snapshot() != session.snapshot()) {
                dropMesh();
                mesh = new HologramMesh(session.snapshot());
            }
            mesh.update(level, mc.field_1724, anchor, blockRenderer);
        } else {
            dropMesh();
        }
        class_2338 eye = mc.field_1724.method_24515();
        // Only entries within ghostRange of the eye position are visited. The mesh has no such
        // limit.
        for (BuildSnapshot.Entry e : session.snapshot().entriesNear(anchor, eye, config.ghostRange())) {
            class_2338 pos = anchor.method_10081(e.offset());
            // Positions in unloaded chunks get no cube. The mesh gives them status 3 and does not
            // bake them either.
            if (!level.method_22340(pos)) {
                continue;
            }
            class_2680 actual = level.method_8320(pos);
            if (Placement.matches(e.state(), actual)) {
                continue; // already placed
            }
            if (!Placement.canPlaceOver(mc.field_1724, pos, e.state(), actual)) {
                // red: the target cannot be placed here
                class_863.method_23103(poseStack, consumers, pos, CUBE_SHRINK, 1.0f, 0.15f, 0.15f, CUBE_ALPHA);
                continue;
            }
            if (models) {
                // The mesh draws this model; a cube is only drawn for models the mesh skips.
                class_1087 model = blockRenderer.method_3349(e.state());
                // This is the same test HologramMesh.rebuild uses to skip a model. The two must
                // stay in step, or a block ends up drawn twice or not at all.
                if (!model.method_4713()) {
                    continue;
                }
            }
            // Cube tinted with the block's map colour
            int col = e.state().method_26205(level, pos).field_16011;
            // The map colour is unpacked as 0xRRGGBB. For example, 0x7F3F00 gives r≈0.498,
            // g≈0.247, b=0.
            float r = ((col >> 16) & 0xFF) / 255f;
            float g = ((col >> 8) & 0xFF) / 255f;
            float b = (col & 0xFF) / 255f;
            class_863.method_23103(poseStack, consumers, pos, CUBE_SHRINK, r, g, b, CUBE_ALPHA);
        }
        // Flush the cubes before the model mesh is drawn
        if (consumers instanceof class_4597.class_4598 bufferSource) {
            // Flushing only happens when the consumers are a buffer source. Any other provider
            // leaves the cubes buffered past the mesh draw.
            bufferSource.method_22994(class_1921.method_49047());
        }
        if (mesh != null) {
            mesh.draw(poseStack, context.projectionMatrix(), context.camera().method_19326(), MODEL_ALPHA);
        }
    }

    private void dropMesh() {
        if (mesh != null) {
            mesh.close();
            mesh = null;
        }
    }
}
