// Stands in for Fabric API's WorldRenderEvents: fired before the debug renderer and last in a world frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

/**
 * Only two of Fabric API's world render events exist here; START, AFTER_ENTITIES, END and the
 * others are absent.
 */
public final class WorldRenderEvents {

    public static final Event<DebugRender> BEFORE_DEBUG_RENDER = EventFactory.createArrayBacked(DebugRender.class,
            listeners -> context -> {
                for (DebugRender l : listeners) {
                    l.beforeDebugRender(context);
                }
            });

    public static final Event<Last> LAST = EventFactory.createArrayBacked(Last.class,
            listeners -> context -> {
                for (Last l : listeners) {
                    l.onLast(context);
                }
            });

    private WorldRenderEvents() {
    }

    @FunctionalInterface
    public interface DebugRender {
        void beforeDebugRender(WorldRenderContext context);
    }

    @FunctionalInterface
    public interface Last {
        void onLast(WorldRenderContext context);
    }
}
