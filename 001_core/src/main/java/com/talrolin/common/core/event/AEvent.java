/*
 * Base for events that carry a source object, a creation time in milliseconds since the epoch and
 * a random UUID string, all fixed when the event is constructed.
 */
package com.talrolin.common.core.event;

import java.util.UUID;

public abstract class AEvent {

    protected final Object source;

    protected final long timestamp = System.currentTimeMillis();

    protected final String id = UUID.randomUUID().toString();

    protected AEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getId() {
        return id;
    }
}
