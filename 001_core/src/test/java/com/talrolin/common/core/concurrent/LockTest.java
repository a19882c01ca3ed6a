/*
 * Checks that Lock and ReadWriteLock run bodies of zero to four arguments, with and without a
 * result, while holding the lock, and release it afterwards.
 */
package com.talrolin.common.core.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talrolin.common.core.ExceptionWrapper;
import com.talrolin.common.core.function.QuadFunctionInvoker;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;

import org.junit.Test;

public class LockTest {

    @Test
    public void runsBodiesOfEveryArityUnderTheLock() {
        Lock l = new Lock();
        AtomicInteger calls = new AtomicInteger();
        // The lock field is checked from inside the body to show it is held while the body runs.
        assertEquals("held", l.invoke(() -> l.lock.isHeldByCurrentThread() ? "held" : "free"));
        // Multiplying by 1 or 0 makes the result show whether the lock was held.
        assertEquals(Integer.valueOf(1), l.invoke(1, a -> a * (l.lock.isHeldByCurrentThread() ? 1 : 0)));
        assertEquals(Integer.valueOf(3), l.invoke(1, 2, (a, b) -> a + b));
        assertEquals(Integer.valueOf(6), l.invoke(1, 2, 3, (a, b, c) -> a + b + c));
        assertEquals(Integer.valueOf(10), l.invoke(1, 2, 3, 4, (a, b, c, d) -> a + b + c + d));
        l.invoke(() -> { assertTrue(l.lock.isHeldByCurrentThread()); calls.incrementAndGet(); });
        l.invoke(1, a -> { calls.addAndGet(a); });
        l.invoke(1, 2, (a, b) -> { calls.addAndGet(a + b); });
        l.invoke(1, 2, 3, (a, b, c) -> { calls.addAndGet(a + b + c); });
        l.invoke(1, 2, 3, 4, (a, b, c, d) -> { calls.addAndGet(a + b + c + d); });
        // 1 + 1 + 3 + 6 + 10 = 21, so each void body ran exactly once.
        assertEquals(21, calls.get());
        // Nothing stays locked after the calls.
        assertFalse(l.lock.isLocked());
    }

    @Test
    public void readAndWriteLocksGuardTheirBodies() {
        ReadWriteLock rw = new ReadWriteLock();
        // Inside the read body this thread holds exactly one read hold.
        assertEquals(Integer.valueOf(1), rw.readLock.invoke(() -> rw.lock.getReadHoldCount()));
        // The write body sees the write lock held and gets both arguments.
        assertTrue(rw.writeLock.invoke(1, 2, (a, b) -> rw.lock.isWriteLockedByCurrentThread() && a < b));
        assertEquals(0, rw.lock.getReadLockCount());
        assertFalse(rw.lock.isWriteLocked());
    }

    @Test
    public void releasesWhenTheBodyThrows() {
        Lock l = new Lock();
        ReadWriteLock rw = new ReadWriteLock();
        // Explicit parameter types choose among the overloads.
        Runnable[] bodies = {
            () -> l.invoke(1, 2, 3, (Integer a, Integer b, Integer c) -> { throw new IllegalStateException(); }),
            () -> rw.readLock.invoke(() -> { throw new IllegalStateException(); }),
            () -> rw.writeLock.invoke("x", (String s) -> { throw new IllegalStateException(); }),
        };
        for (Runnable r : bodies) {
            try {
                r.run();
                fail("the body's exception was lost");
            } catch (IllegalStateException expected) {
            }
        }
        // A throwing body must still release every lock.
        assertFalse(l.lock.isLocked());
        assertEquals(0, rw.lock.getReadLockCount());
        assertFalse(rw.lock.isWriteLocked());
    }

    @Test
    public void conditionsWakeAWaiter() {
        Lock l = new Lock();
        ReadWriteLock rw = new ReadWriteLock();
        assertTrue(signalled(l, l.newCondition()));
        assertTrue(signalled(rw.writeLock, rw.newCondition()));
    }

    /**
     * Holds the lock, starts a thread that signals under the same lock, then awaits; the signaller
     * can only get the lock once await releases it, so true means a real wake-up within 2 seconds.
     */
    private static boolean signalled(QuadFunctionInvoker lock, Condition c) {
        return lock.invoke(() -> {
            new Thread(() -> lock.invoke(c::signalAll)).start();
            // await throws the checked InterruptedException, so it is wrapped to fit the body.
            return ExceptionWrapper.wrap(() -> c.await(2, TimeUnit.SECONDS));
        });
    }
}
