/*
 * Checks that SimpleMath rounds ints and longs up, to nearest and down to a multiple of the
 * interval.
 */
package com.talrolin.common.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SimpleMathTest {

    @Test
    public void roundsIntsAndLongsToTheInterval() {
        assertEquals(10, SimpleMath.roundUp(7, 5));
        assertEquals(10, SimpleMath.roundUp(10, 5));
        // 7 is 2 past 5 and 3 short of 10, so it goes to 5; 8 is nearer 10.
        assertEquals(5, SimpleMath.round(7, 5));
        assertEquals(10, SimpleMath.round(8, 5));
        assertEquals(5, SimpleMath.roundDown(9, 5));
        // Values past the int range check the long overloads.
        assertEquals(6_000_000_000L, SimpleMath.roundUp(5_000_000_001L, 1_000_000_000L));
        assertEquals(5_000_000_000L, SimpleMath.round(5_499_999_999L, 1_000_000_000L));
        assertEquals(6_000_000_000L, SimpleMath.round(5_500_000_000L, 1_000_000_000L));
        assertEquals(5_000_000_000L, SimpleMath.roundDown(5_999_999_999L, 1_000_000_000L));
    }
}
