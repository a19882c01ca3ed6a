/*
 * Delivers events to registered listeners asynchronously, holding them in a queue until startup
 * ends; all state is static, so every Publisher instance shares it. A thread started at class load
 * waits for initialize() or three seconds, then sets initialized and drains the queue; after that,
 * publish dispatches at once. Each listener call runs as its own task on a shared cached thread
 * pool, so listeners may run concurrently and in any order.
 */
package com.talrolin.common.core.event;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Publisher {

    private static final ExecutorService EXEC = Executors.newCachedThreadPool();

    private static CountDownLatch latch = new CountDownLatch(1);

    private static volatile boolean initialized;

    private static Queue<AEvent> queue = new ConcurrentLinkedQueue<>();

    static {
        Executors.newSingleThreadExecutor().submit(() -> {
            try {
                // The await result is ignored, so a timeout also ends startup.
                latch.await(3L, TimeUnit.SECONDS);

                initialized = true;

                AEvent e = null;
                while ((e = queue.poll()) != null) _publish(e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }

    protected static void initialize() {
        if (initialized) return;
        latch.countDown();
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static void _publish(final AEvent e) {
        Registry.INSTANCE.publish(e, (ev, l) -> EXEC.execute(() -> {
            l.onEvent(ev);
        }));
    }

    public void publish(AEvent e) {
        if (!initialized) {
            queue.add(e);
            // An event queued while the startup drain was ending is delivered here.
            if (initialized) while ((e = queue.poll()) != null) _publish(e);
        } else _publish(e);
    }
}
