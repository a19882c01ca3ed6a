/*
 * Callback contract for listeners that accept events of one AEvent subtype E.
 */
package com.talrolin.common.core.event;

import java.util.EventListener;

public interface IEventListener<E extends AEvent> extends EventListener {

    public void onEvent(E e);
}
