/*
 * Checks that ExceptionWrapper returns results, runs void bodies, and rethrows checked exceptions
 * as runtime ones with the original as cause.
 */
package com.talrolin.common.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class ExceptionWrapperTest {

    /**
     * One shared instance, so assertSame can prove the cause is passed through unchanged.
     */
    private static final IOException CHECKED = new IOException("disk");

    @Test
    public void returnsResultsAndWrapsCheckedExceptions() {
        assertEquals("ok", ExceptionWrapper.wrap(() -> "ok"));
        assertEquals("ok", ExceptionWrapper.wrap("unused", () -> "ok"));
        int[] ran = { 0 };
        ExceptionWrapper.wrap(() -> { ran[0]++; });
        ExceptionWrapper.wrap("unused", () -> { ran[0]++; });
        assertEquals(2, ran[0]);

        // ran[0] is 2 here, so each guard is true and every body throws; the guard keeps the
        // return after the throw reachable so the lambda compiles.
        Runnable[] failing = {
            () -> ExceptionWrapper.wrap(() -> { if (ran[0] > 0) throw CHECKED; return 1; }),
            () -> ExceptionWrapper.wrap(() -> { if (ran[0] > 0) throw CHECKED; }),
            () -> ExceptionWrapper.wrap("while saving", () -> { if (ran[0] > 0) throw CHECKED; return 1; }),
            () -> ExceptionWrapper.wrap("while saving", () -> { if (ran[0] > 0) throw CHECKED; }),
        };
        for (int i = 0; i < failing.length; i++) {
            try {
                failing[i].run();
                fail("nothing thrown");
            } catch (RuntimeException e) {
                assertSame(CHECKED, e.getCause());
                // Indexes 0 and 1 use the overloads without a message, so the wrapper's message is
                // the cause's toString.
                if (i < 2) assertEquals(CHECKED.toString(), e.getMessage());
                else assertEquals("while saving", e.getMessage());
            }
        }
    }
}
