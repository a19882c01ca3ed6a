/*
 * Checks that ApplicationException keeps its code, message and cause, that ErrorCode maps numbers
 * to codes, and that InterruptedRTException keeps the interrupt.
 */
package com.talrolin.common.core.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ExceptionTest {

    @Test
    public void keepsCodesAndCauses() {
        Throwable cause = new IllegalStateException();
        // The code, message and cause are kept as given.
        ApplicationException e = new ApplicationException(ErrorCode.CONFIGURATION, "bad", cause);
        assertSame(ErrorCode.CONFIGURATION, e.getCode());
        assertEquals("bad", e.getMessage());
        assertSame(cause, e.getCause());
        // The code-only constructor keeps the code too.
        assertSame(ErrorCode.INVALID_INPUT, new ApplicationException(ErrorCode.INVALID_INPUT).getCode());

        // 40 maps to INVALID_INPUT and 41 to no code.
        assertSame(ErrorCode.INVALID_INPUT, ErrorCode.getCode(40));
        assertEquals(50, ErrorCode.RUMTIME.toInteger());
        assertNull(ErrorCode.getCode(41));

        InterruptedException ie = new InterruptedException();
        // The wrapped interrupt is both the cause and what getInterruptedException returns.
        InterruptedRTException rt = new InterruptedRTException(ie);
        assertSame(ie, rt.getInterruptedException());
        assertSame(ie, rt.getCause());
    }
}
