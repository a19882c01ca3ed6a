/*
 * Checks that LogUtil sends audit, event and perf messages each to their own file appender, and
 * every other level to the console.
 */
package com.talrolin.common.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.ThreadContext;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.FileAppender;
import org.junit.Test;

public class LogUtilTest {

    /**
     * A tag unique to this run, so text left in the log files by earlier runs cannot match.
     */
    private final String tag = "t" + System.nanoTime();

    /**
     * Reads the whole file of the appender whose name equals the route.
     */
    private static String routed(String route) throws Exception {
        LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
        FileAppender appender = ctx.getConfiguration().getAppender(route);
        return new String(Files.readAllBytes(Paths.get(appender.getFileName())), StandardCharsets.UTF_8);
    }

    @Test
    public void auditEventAndPerfReachTheirOwnRoute() throws Exception {
        LogUtil.audit(LogUtilTest.class, "audit " + tag);
        // The routing key must be cleared after each call, or later messages on this thread would
        // follow the same route.
        assertNull(ThreadContext.get("ROUTE_NAME"));
        LogUtil.event(LogUtilTest.class, "event " + tag);
        assertNull(ThreadContext.get("ROUTE_NAME"));
        LogUtil.perf(LogUtilTest.class, "perf " + tag);
        assertNull(ThreadContext.get("ROUTE_NAME"));

        String[] routes = { "audit", "event", "perf" };
        for (String route : routes) {
            String text = routed(route);
            for (String other : routes) {
                // Each route's file holds its own message and neither of the other two.
                assertEquals(route + " got " + other, route.equals(other), text.contains(other + " " + tag));
            }
        }
    }

    @Test
    public void everythingElseReachesTheConsole() throws Exception {
        // Console output is captured by swapping System.out; the finally restores it even if a log
        // call throws.
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            LogUtil.severe(LogUtilTest.class, "severe " + tag);
            LogUtil.warn(LogUtilTest.class, "warn " + tag);
            // The two {} placeholders take plain objects here and supplier values on the next
            // line.
            LogUtil.info(LogUtilTest.class, "info {} {}", "object", tag);
            LogUtil.info(LogUtilTest.class, "info {} {}", () -> "supplier", () -> tag);
            LogUtil.exception(LogUtilTest.class, "exception " + tag);
            LogUtil.exception(LogUtilTest.class, new IllegalStateException("thrown " + tag));
            // A message with a throwable is written as the message, a tab, then the one-line
            // trace.
            LogUtil.exception(LogUtilTest.class, "with trace", new IllegalStateException("cause " + tag));
        } finally {
            System.setOut(out);
        }
        String console = buf.toString("UTF-8");
        String[][] expected = { { "FATAL", "severe " + tag }, { "WARN", "warn " + tag }, { "INFO", "info object " + tag },
            { "INFO", "info supplier " + tag }, { "ERROR", "exception " + tag },
            { "ERROR", "java.lang.IllegalStateException: thrown " + tag + " at " },
            { "ERROR", "with trace\tjava.lang.IllegalStateException: cause " + tag + " at " } };
        for (String[] e : expected) {
            // Matches the level, padding spaces, the logger name and the quoted text anywhere in
            // the captured output.
            assertTrue(e[1], console.matches("(?s).*" + e[0] + " +" + LogUtilTest.class.getName() + " - " + Pattern.quote(e[1]) + ".*"));
        }
        // A severe message must not leak into the audit route.
        assertFalse(routed("audit").contains("severe " + tag));
    }
}
