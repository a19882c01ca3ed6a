/*
 * Checks that LongExpiringHashSet drops each value after its lifetime, tells every listener,
 * restarts a lifetime on re-add, and runs expiries on a pool that close stops.
 */
package com.talrolin.common.core.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talrolin.common.core.TimeUnit;
import com.talrolin.common.core.collection.LongExpiringHashSet.ExpiredEvent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

import org.junit.Test;

public class LongExpiringHashSetTest {

    @Test
    public void valuesExpireAndEveryListenerHears() throws Exception {
        // A 300 ms lifetime for every value.
        LongExpiringHashSet set = new LongExpiringHashSet(300, TimeUnit.MILLI);
        ArrayBlockingQueue<ExpiredEvent> first = new ArrayBlockingQueue<>(4);
        ArrayBlockingQueue<ExpiredEvent> second = new ArrayBlockingQueue<>(4);
        set.addListener(first::add);
        set.addListener(second::add);

        long before = System.currentTimeMillis();
        assertTrue(set.add(7L));
        // A duplicate add returns false and does not add a second entry.
        assertFalse(set.add(7L));
        assertTrue(set.add(8L));
        assertTrue(set.contains(7L));
        assertEquals(2, set.size());
        // 8 is removed before its lifetime ends; the helper below skips any event for it.
        assertTrue(set.remove(8L));
        assertFalse(set.contains(8L));

        ExpiredEvent e = expired(first, 7L);
        // The event time is at least 300 ms after the add and not later than now.
        assertTrue(e.getTime() >= before + 300 && System.currentTimeMillis() >= e.getTime());
        expired(second, 7L);
        assertFalse(set.contains(7L));
        assertEquals(0, set.size());
    }

    @Test
    public void aValueRemovedAndAddedAgainLivesItsNewLifetime() throws Exception {
        // Removes 5 at 500 ms and adds it again, so the first expiry at 1000 ms must not apply.
        LongExpiringHashSet set = new LongExpiringHashSet(1000, TimeUnit.MILLI);
        ArrayBlockingQueue<ExpiredEvent> events = new ArrayBlockingQueue<>(4);
        set.addListener(events::add);
        long start = System.currentTimeMillis();
        set.add(5L);
        Thread.sleep(500);
        assertTrue(set.remove(5L));
        assertTrue(set.add(5L));
        long readded = System.currentTimeMillis();

        // Sleeps to 1250 ms after the first add, past the first expiry but before the new one near
        // 1500 ms.
        Thread.sleep(Math.max(0, start + 1250 - System.currentTimeMillis()));
        assertTrue(set.contains(5L));
        assertNull(events.poll());
        // The only event comes a full lifetime after the re-add.
        assertTrue(expired(events, 5L).getTime() >= readded + 1000);
        set.close();
    }

    @Test
    public void expiriesShareThePoolThatCloseEnds() throws Exception {
        // Snapshots live threads so threads started by the set can be told apart.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        LongExpiringHashSet set = new LongExpiringHashSet(10, TimeUnit.MILLI);
        ArrayBlockingQueue<ExpiredEvent> events = new ArrayBlockingQueue<>(20);
        set.addListener(events::add);
        for (long v = 0; v < 20; v++) {
            set.add(v);
            Thread.sleep(5);
        }
        for (int i = 0; i < 20; i++) assertNotNull(events.poll(3, java.util.concurrent.TimeUnit.SECONDS));
        // Twenty expiries on fewer than ten new threads show a shared pool rather than a thread
        // per value.
        assertTrue(startedSince(before).size() < 10);

        set.close();
        // Gives the pool threads up to 3 seconds to end after close.
        for (long end = System.currentTimeMillis() + 3000; !startedSince(before).isEmpty() && System.currentTimeMillis() < end;) {
            Thread.sleep(50);
        }
        assertEquals(Collections.emptySet(), startedSince(before));
    }

    private static Set<Thread> startedSince(Set<Thread> before) {
        Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
        started.removeAll(before);
        return started;
    }

    /**
     * Waits up to 3 seconds per event and skips events for other values.
     */
    private static ExpiredEvent expired(ArrayBlockingQueue<ExpiredEvent> events, long value) throws InterruptedException {
        ExpiredEvent e;
        do {
            e = events.poll(3, java.util.concurrent.TimeUnit.SECONDS);
        } while (e.getValue() != value);
        return e;
    }
}
