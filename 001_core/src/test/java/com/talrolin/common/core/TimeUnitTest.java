/*
 * Checks that TimeUnit instances are cached by millisecond length, found by name, and used for
 * rounding.
 */
package com.talrolin.common.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TimeUnitTest {

    @Test
    public void unitsAreCachedByMilliseconds() {
        assertSame(TimeUnit.MINUTE, TimeUnit.getTimeUnit(60_000L));
        assertSame(TimeUnit.HOUR, TimeUnit.getTimeUnit(60, TimeUnit.MINUTE));
        // 15 minutes has no constant, so a new unit is made and then reused for the same 900000
        // ms.
        TimeUnit quarter = TimeUnit.getTimeUnit(15, TimeUnit.MINUTE);
        assertEquals(900_000L, quarter.toMilliseconds());
        assertSame(quarter, TimeUnit.getTimeUnit(900_000L));
        // A lookup by 1000 ms yields a unit equal to SECOND.
        assertEquals(TimeUnit.getTimeUnit(1_000L), TimeUnit.SECOND);
    }

    @Test
    public void findsTheNamedConstantsOnly() {
        assertSame(TimeUnit.HOUR, TimeUnit.getTimeUnit("hour"));
        // Names are trimmed and matched without regard to case.
        assertSame(TimeUnit.MINUTE, TimeUnit.getTimeUnit(" Minute "));
        assertSame(TimeUnit.SECOND, TimeUnit.getTimeUnit("SECOND"));
        assertSame(TimeUnit.MILLI, TimeUnit.getTimeUnit("milli"));
        // Unknown names, null and empty text give null rather than an exception.
        assertNull(TimeUnit.getTimeUnit("day"));
        assertNull(TimeUnit.getTimeUnit((String) null));
        assertNull(TimeUnit.getTimeUnit(""));
    }

    @Test
    public void roundsToTheUnit() {
        // 60001 ms is just past one minute, so it goes up to two; an exact minute stays.
        assertEquals(120_000L, TimeUnit.MINUTE.roundUp(60_001L));
        assertEquals(60_000L, TimeUnit.MINUTE.roundUp(60_000L));
        // 90000 ms is exactly halfway between one and two minutes and rounds up; 89999 rounds
        // down.
        assertEquals(120_000L, TimeUnit.MINUTE.round(90_000L));
        assertEquals(60_000L, TimeUnit.MINUTE.round(89_999L));
        assertEquals(60_000L, TimeUnit.MINUTE.roundDown(119_999L));
    }
}
