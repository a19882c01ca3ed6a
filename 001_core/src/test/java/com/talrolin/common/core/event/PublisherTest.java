/*
 * Checks that Publisher holds events until the registrar is initialized, then delivers each event
 * to listeners of its exact class only.
 */
package com.talrolin.common.core.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class PublisherTest {

    /**
     * LoudPing extends Ping so delivery by exact class can be told from delivery to supertypes.
     */
    public static class Ping extends AEvent {
        public Ping(Object source) {
            super(source);
        }
    }

    public static class LoudPing extends Ping {
        public LoudPing(Object source) {
            super(source);
        }
    }

    private final ArrayBlockingQueue<AEvent> pings = new ArrayBlockingQueue<>(8);
    private final ArrayBlockingQueue<AEvent> loud = new ArrayBlockingQueue<>(8);

    @SuppressWarnings("unchecked")
    @Test
    public void queuesUntilInitializedThenDeliversByExactClass() throws Exception {
        // Listeners come both from the constructor array and from add.
        IEventListener<Ping> pingListener = new IEventListener<Ping>() {
            public void onEvent(Ping e) {
                pings.add(e);
            }
        };
        ListenerRegistrar registrar = new ListenerRegistrar(new IEventListener[] { pingListener });
        registrar.add(new IEventListener<LoudPing>() {
            public void onEvent(LoudPing e) {
                loud.add(e);
            }
        });

        // The publisher gets no reference to the registrar, so delivery relies on state they
        // share.
        Publisher publisher = new Publisher();
        Ping early = new Ping(this);
        publisher.publish(early);
        // Before initialization nothing arrives within 300 ms.
        assertNull(pings.poll(300, TimeUnit.MILLISECONDS));

        registrar.setInitialize(true);
        // Initializing delivers the event that was held.
        assertSame(early, pings.poll(2, TimeUnit.SECONDS));
        assertSame(this, early.getSource());

        LoudPing shout = new LoudPing(this);
        publisher.publish(shout);
        // A LoudPing reaches the LoudPing listener; the asserts below show it never reached the
        // Ping listener.
        assertSame(shout, loud.poll(2, TimeUnit.SECONDS));
        Ping late = new Ping(this);
        publisher.publish(late);
        assertSame(late, pings.poll(2, TimeUnit.SECONDS));
        // A plain Ping does not reach the LoudPing listener.
        assertNull(loud.poll(100, TimeUnit.MILLISECONDS));
        // The Ping queue is empty, so the LoudPing was never delivered to it.
        assertEquals(0, pings.size());
    }
}
