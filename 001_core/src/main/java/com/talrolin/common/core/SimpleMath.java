/*
 * Rounds an int or long to a multiple of interval using integer division, either up, to the
 * nearest multiple, or down. An interval of zero throws ArithmeticException.
 */
package com.talrolin.common.core;

/**
 * This class provides methods to provide some simple integer mathematical
 * operations.
 */
public class SimpleMath {

    /**
     * Example with interval 5: roundUp(7) is (7 + 4) / 5 * 5 = 10, round(7) is (7 + 2) / 5 * 5 =
     * 5, round(8) is 10, and roundDown(7) is 5.
     */
    public static int roundUp(final int value, final int interval) {
        return ((value + interval - 1) / interval) * interval;
    }

    public static int round(final int value, final int interval) {
        return ((value + (interval / 2)) / interval) * interval;
    }

    public static int roundDown(final int value, final int interval) {
        return (value / interval) * interval;
    }

    public static long roundUp(final long value, final long interval) {
        return ((value + interval - 1) / interval) * interval;
    }

    public static long round(final long value, final long interval) {
        return ((value + (interval / 2)) / interval) * interval;
    }

    public static long roundDown(final long value, final long interval) {
        return (value / interval) * interval;
    }
}
