package com.talrolin.common.core.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrolin.common.core.TimeUnit;
import com.talrolin.common.core.collection.LongExpiringHashSet.ExpiredEvent;

import java.util.concurrent.ArrayBlockingQueue;

import org.junit.Test;

public class LongExpiringHashSetTest {

    @Test
    public void valuesExpireAndEveryListenerHears() throws Exception {
        LongExpiringHashSet set = new LongExpiringHashSet(300, TimeUnit.MILLI);
        ArrayBlockingQueue<ExpiredEvent> first = new ArrayBlockingQueue<>(4);
        ArrayBlockingQueue<ExpiredEvent> second = new ArrayBlockingQueue<>(4);
        set.addListener(first::add);
        set.addListener(second::add);

        long before = System.currentTimeMillis();
        assertTrue(set.add(7L));
        assertFalse(set.add(7L));
        assertTrue(set.add(8L));
        assertTrue(set.contains(7L));
        assertEquals(2, set.size());
        assertTrue(set.remove(8L));
        assertFalse(set.contains(8L));

        ExpiredEvent e = expired(first, 7L);
        assertTrue(e.getTime() >= before + 300 && System.currentTimeMillis() >= e.getTime());
        expired(second, 7L);
        assertFalse(set.contains(7L));
        assertEquals(0, set.size());
    }

    private static ExpiredEvent expired(ArrayBlockingQueue<ExpiredEvent> events, long value) throws InterruptedException {
        ExpiredEvent e;
        do {
            e = events.poll(3, java.util.concurrent.TimeUnit.SECONDS);
        } while (e.getValue() != value);
        return e;
    }
}
