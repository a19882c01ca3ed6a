package com.talrolin.common.core;

/**
 * This class is used to wrapped the throw of a checked exception with an inline unchecked exception.
 *
 * This class uses functional interfaces to accomplish this task, allowing for efficient single use and
 * reuse of the functionality provided.
 */
public class ExceptionWrapper {

    @FunctionalInterface
    public static interface WrappedFunction<R> {
        public R invoke() throws Exception;
    }

    @FunctionalInterface
    public static interface WrappedFunctionV {
        public void invoke() throws Exception;
    }

    /**
     * Any Exception is wrapped, including a RuntimeException, so callers must unwrap it with
     * getCause(). Errors pass through unwrapped.
     */
    public static <R> R wrap(final WrappedFunction<R> func) {
        try {
            return func.invoke();
        }
        catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void wrap(final WrappedFunctionV func) {
        try {
            func.invoke();
        }
        catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same as wrap(func), but msg becomes the wrapper's message and the original exception is kept
     * as its cause.
     */
    public static <R> R wrap(final String msg, final WrappedFunction<R> func) {
        try {
            return func.invoke();
        }
        catch (final Exception e) {
            throw new RuntimeException(msg, e);
        }
    }

    public static void wrap(final String msg, final WrappedFunctionV func) {
        try {
            func.invoke();
        }
        catch (final Exception e) {
            throw new RuntimeException(msg, e);
        }
    }
}
