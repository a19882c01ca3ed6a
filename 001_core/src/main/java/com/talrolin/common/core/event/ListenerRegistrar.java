/*
 * Adds listeners to the shared Registry singleton, either from a constructor array or one at a
 * time, and can release Publisher's startup queue.
 */
package com.talrolin.common.core.event;

public class ListenerRegistrar {

    public ListenerRegistrar() {}

    public ListenerRegistrar(IEventListener<? extends AEvent>[] listeners) {
        for (IEventListener<? extends AEvent> l : listeners) {
            Registry.INSTANCE.register(l);
        }
    }

    public void add(IEventListener<? extends AEvent> listener) {
        Registry.INSTANCE.register(listener);
    }

    /**
     * Only true acts; false never undoes an earlier initialization.
     */
    public void setInitialize(boolean initialize) {
        if (initialize) {
            Publisher.initialize();
        }
    }
}
