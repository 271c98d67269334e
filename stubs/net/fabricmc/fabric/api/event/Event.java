// Stands in for Fabric API's Event: listeners are registered, and the invoker calls them.
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {

    /** The listener that calls every registered listener; set by the subclass. */
    protected T invoker;

    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
