/*
 * Checks that take and look on BlockingQueue block until another thread adds, and that an
 * interrupt ends the wait.
 */
package com.talrolin.common.core.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayDeque;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.Queue;

import org.junit.Test;

public class BlockingQueueTest {

    /**
     * Starts a thread that takes or looks and puts the element, or the InterruptedException, into
     * out.
     */
    private static Thread waitFor(BlockingQueue<String> q, boolean take, Queue<Object> out) {
        Thread t = new Thread(() -> {
            try {
                out.add(take ? q.take() : q.look());
            } catch (InterruptedException e) {
                out.add(e);
            }
        });
        t.start();
        return t;
    }

    private static void awaitWaiting(Thread t) throws InterruptedException {
        // Polls up to about 2 seconds until the thread is parked.
        for (int i = 0; i < 200 && t.getState() != Thread.State.WAITING; i++) Thread.sleep(10);
        assertEquals(Thread.State.WAITING, t.getState());
    }

    @Test
    public void takeAndLookBlockUntilAnotherThreadAdds() throws Exception {
        BlockingQueue<String> q = new BlockingQueue<>(new ArrayDeque<>());
        // A thread-safe queue, since the waiting threads write while the test reads.
        Queue<Object> out = new ArrayBlockingQueue<>(2);
        Thread looker = waitFor(q, false, out);
        awaitWaiting(looker);
        assertTrue(out.isEmpty());
        q.add("first");
        looker.join(2000);
        assertEquals("first", out.poll());
        // look returned the element but left it in the queue.
        assertEquals(1, q.size());

        assertEquals("first", q.take());
        Thread taker = waitFor(q, true, out);
        awaitWaiting(taker);
        // offer wakes a waiting taker just as add does.
        q.offer("second");
        taker.join(2000);
        assertEquals("second", out.poll());
        assertTrue(q.isEmpty());
    }

    @Test
    public void anInterruptSurfacesAsInterruptedException() throws Exception {
        BlockingQueue<String> q = new BlockingQueue<>(new ArrayDeque<>());
        Queue<Object> out = new ArrayBlockingQueue<>(2);
        // Runs once for take and once for look.
        for (boolean take : new boolean[] { true, false }) {
            Thread t = waitFor(q, take, out);
            awaitWaiting(t);
            t.interrupt();
            t.join(2000);
            // The interrupt arrives while parked, so the thread records the exception instead of
            // an element.
            assertTrue(out.poll() instanceof InterruptedException);
        }
    }
}
