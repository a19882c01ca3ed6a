package com.talrolin.common.core;

import gnu.trove.map.TLongObjectMap;
import gnu.trove.map.hash.TLongObjectHashMap;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * This class provides an easy way to do math operations commonly associated with time
 * measures, such as round down to nearest time unit. This allows for rounding to
 * be defined and tracked and thus assisting it partial time math roll up and such.
 */
public class TimeUnit {

    /**
     * The representation of a single hour possibly used as a time unit value.
     */
    public static final TimeUnit HOUR = new TimeUnit(3_600_000);
    /**
     * The representation of a single minute possibly used as a time unit value.
     */
    public static final TimeUnit MINUTE = new TimeUnit(60_000);
    /**
     * The representation of a single second possibly used as a time unit value.
     */
    public static final TimeUnit SECOND = new TimeUnit(1_000);
    /**
     * The representation of a single millisecond possibly used as a time unit value.
     */
    public static final TimeUnit MILLI = new TimeUnit(1);

    /**
     * Cache of the time units created so far, keyed by their millisecond value.
     */
    private static TLongObjectMap<TimeUnit> map = new TLongObjectHashMap<>();
    static {
        // Seeds the cache, so getTimeUnit(3_600_000) returns the HOUR instance itself.
        map.put(HOUR.value, HOUR);
        map.put(MINUTE.value, MINUTE);
        map.put(SECOND.value, SECOND);
        map.put(MILLI.value, MILLI);
    }

    /**
     * Guards map, because Trove maps are not thread-safe.
     */
    private static ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    private final long value;
    private final long half;

    private TimeUnit(final long milliseconds) {
        this.value = milliseconds;
        // Precomputed for round(). An odd value truncates, for example 5 ms gives half 2.
        this.half = milliseconds / 2;
    }

    public long toMilliseconds() {
        return value;
    }

    /**
     * Returns the cached time unit for the given milliseconds, creating and caching it if needed.
     */
    public static TimeUnit getTimeUnit(final long milli) {
        // A ReentrantReadWriteLock cannot upgrade a read lock to a write lock. The read lock is
        // released before the write lock is taken, and the map is checked again because another
        // thread may have inserted in between.
        lock.readLock().lock();
        try {
            TimeUnit u = map.get(milli);
            if (u == null) {
                lock.readLock().unlock();
                lock.writeLock().lock();
                try {
                    u = map.get(milli);
                    if (u == null) {
                        u = new TimeUnit(milli);
                        map.put(u.value, u);
                    }
                }
                finally {
                    // Downgrades by taking the read lock before releasing the write lock, so the
                    // outer finally always unlocks a read lock that is held.
                    lock.readLock().lock();
                    lock.writeLock().unlock();
                }
            }
            return u;
        }
        finally {
            lock.readLock().unlock();
        }
    }

    public static TimeUnit getTimeUnit(final int duration, final TimeUnit u) {
        // Example: getTimeUnit(15, MINUTE) returns the cached 900_000 ms unit. The product is
        // computed as a long.
        return getTimeUnit(u.value * duration);
    }

    /**
     * Only the four named constants are recognised, after trim and ignoring case. Any other name,
     * null, or empty text returns null.
     */
    public static TimeUnit getTimeUnit(final String name) {
        if (name == null || name.length() == 0) {
            return null;
        }

        switch (name.trim().toUpperCase()) {
            case "HOUR":
                return HOUR;
            case "MINUTE":
                return MINUTE;
            case "SECOND":
                return SECOND;
            case "MILLI":
                return MILLI;
            default:
                return null;
        }
    }

    @Override
    public int hashCode() {
        // Same fold as Long.hashCode, consistent with equals on value.
        return (int)(this.value ^ (this.value >>> 32));
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj != null && obj instanceof TimeUnit) {
            return ((TimeUnit)obj).value == this.value;
        }
        return false;
    }

    @Override
    public String toString() {
        return Long.toString(this.value);
    }

    /**
     * value must be nonzero. Example with MINUTE: roundUp(60_001)=120_000, round(90_000)=120_000,
     * roundDown(90_000)=60_000.
     */
    public long roundUp(final long milliseconds) {
        return ((milliseconds + (this.value - 1)) / this.value) * this.value;
    }

    public long round(final long milliseconds) {
        return ((milliseconds + this.half) / this.value) * this.value;
    }

    public long roundDown(final long milliseconds) {
        return (milliseconds / this.value) * this.value;
    }
}
