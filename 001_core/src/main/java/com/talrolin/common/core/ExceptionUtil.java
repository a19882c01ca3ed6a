/*
 * Renders a throwable and its whole cause chain as one string, writing each frame as "at" plus the
 * frame and joining the pieces with a caller-chosen separator. printStackTrace writes the outer
 * throwable, then printCauseStackTrace recurses down getCause(). Each cause is compared with the
 * throwable that wraps it, so their shared outer frames shrink to a "... N more" tail.
 */
package com.talrolin.common.core;

/**
 * This class provides methods to simplify Exception operations.
 */
public class ExceptionUtil {

    public static final String SPACE_SEPARATOR = " ";
    public static final String TAB_SEPARATOR = "\t";
    public static final String NEW_LINE_SEPARATOR = "\n";

    /**
     * A newline separator gives the familiar multi-line layout, while the default space keeps
     * everything on one line.
     */
    public static String printStackTrace(final Throwable t, final String seperator) {
        final StringBuilder sb = new StringBuilder().append(t.toString());
        for (final StackTraceElement e : t.getStackTrace()) {
            sb.append(seperator).append("at ").append(e.toString());
        }
        final Throwable cause = t.getCause();
        if (cause != null) {
            sb.append(seperator).append(printCauseStackTrace(t, cause, seperator));
        }
        return sb.toString();
    }

    public static String printStackTrace(final Throwable t) {
        return printStackTrace(t, SPACE_SEPARATOR);
    }

    private static String printCauseStackTrace(final Throwable original, final Throwable caused, final String seperator) {
        final StackTraceElement[] origin = original.getStackTrace();
        final StackTraceElement[] cause = caused.getStackTrace();
        final StringBuilder sb = new StringBuilder();
        int m = cause.length - 1;
        int n = origin.length - 1;
        // Walks both traces inward from their outermost frame for as long as the frames match.
        // Example: a 5-frame cause whose last 2 frames equal the wrapper's stops with m = 2, so
        // frames 0 to 2 are written and framesInCommon is 5 - 1 - 2 = 2.
        while (m >= 0 && n >= 0 && cause[m].equals(origin[n])) {
            m--;
            n--;
        }
        final int framesInCommon = cause.length - 1 - m;
        sb.append("Caused by: ").append(caused.toString());
        for (int i = 0; i <= m; i++) {
            sb.append(seperator).append("at ").append(cause[i].toString());
        }
        if (framesInCommon != 0) {
            sb.append(seperator).append("... ").append(framesInCommon).append(" more");
        }
        final Throwable subCaused = caused.getCause();
        if (subCaused != null) {
            sb.append(seperator).append(printCauseStackTrace(caused, subCaused, seperator));
        }
        return sb.toString();
    }
}
