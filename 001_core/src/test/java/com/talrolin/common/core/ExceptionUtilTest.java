/*
 * Checks that ExceptionUtil.printStackTrace gives the same text the JVM prints for a three-level
 * cause chain, with each line break replaced by the chosen separator.
 */
package com.talrolin.common.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;

public class ExceptionUtilTest {

    /**
     * Builds outer, caused by middle, caused by inner, so the trace has two Caused by sections
     * whose shared frames fold into "... n more".
     */
    private static Exception nested() {
        try {
            try {
                throw new IllegalStateException("inner");
            } catch (IllegalStateException e) {
                throw new IllegalArgumentException("middle", e);
            }
        } catch (IllegalArgumentException e) {
            return new RuntimeException("outer", e);
        }
    }

    @Test
    public void matchesTheJvmTraceOnOneLine() {
        Exception t = nested();
        StringWriter jvm = new StringWriter();
        t.printStackTrace(new PrintWriter(jvm, true));
        // Each line break and the tab indent after it become one newline, so frames lose their
        // leading whitespace.
        String expected = jvm.toString().trim().replaceAll("\\R\\s*", "\n");

        assertEquals(expected, ExceptionUtil.printStackTrace(t, ExceptionUtil.NEW_LINE_SEPARATOR));
        // With no separator given, every newline becomes a space and the trace is one line.
        String oneLine = ExceptionUtil.printStackTrace(t);
        assertFalse(oneLine.contains("\n"));
        assertEquals(expected.replace('\n', ' '), oneLine);
        assertTrue(oneLine.matches("java.lang.RuntimeException: outer at .* Caused by: java.lang.IllegalArgumentException: middle"
                + " at .* \\.\\.\\. \\d+ more Caused by: java.lang.IllegalStateException: inner .*\\.\\.\\. \\d+ more"));
        // The tab separator puts a tab between the message line and the first frame.
        assertTrue(ExceptionUtil.printStackTrace(new Error("x"), ExceptionUtil.TAB_SEPARATOR).startsWith("java.lang.Error: x\tat "));
    }
}
