package com.talrolin.common.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.ThreadContext;
import org.apache.logging.log4j.util.Supplier;

/**
 * This class assists in managing log4j loggers as well as providing quick access
 * for cases when only 1 logger is managed.
 */
public class LogUtil {

    /**
     * The ThreadContext Map key used to store the route type used to segregate
     * which log appenders are valid for a given log call.
     */
    private static final String ROUTE_NAME = "ROUTE_NAME";

    /**
     * The value for the ROUTE_NAME key to represent audit messages.
     */
    private static final String AUDIT_ROUTE = "audit";

    /**
     * The value for the ROUTE_NAME key to represent event messages.
     */
    private static final String EVENT_ROUTE = "event";

    /**
     * The value for the ROUTE_NAME key to represent performance messages.
     */
    private static final String PERF_ROUTE = "perf";

    /**
     * This holds the different Logger assigned to their appropriate class types for easy access.
     */
    private static final Map<Class<?>, Logger> MAP = new ConcurrentHashMap<>();

    /**
     * This method helps locate the Logger assigned to a given class type.
     *
     * @param cls The class type to retrieve the logger for.
     * @return The retrieved logger for the given class name.
     */
    private static Logger getLogger(final Class<?> cls) {
        // The fast path skips the LogManager lookup. After putIfAbsent the map is read again, so
        // threads racing on the same class all get the one instance stored in MAP.
        Logger logger = MAP.get(cls);
        if (logger != null) {
            return logger;
        }
        logger = LogManager.getLogger(cls);
        MAP.putIfAbsent(cls, logger);
        return MAP.get(cls);
    }

    /**
     * Logs an audit message through the provided log4j logger, using the info logging method.
     *
     * @param cls The class type that is utilizing the logger.
     * @param msg The message being logged.
     */
    public static void audit(final Class<?> cls, final String msg) {
        // The route key applies to this call only. The finally block removes it even if logging
        // throws, so later logs on this thread are not routed as audit. A ROUTE_NAME value already
        // set on the thread is overwritten and then removed, not restored.
        ThreadContext.put(ROUTE_NAME, AUDIT_ROUTE);
        try {
            getLogger(cls).info(msg);
        }
        finally {
            ThreadContext.remove(ROUTE_NAME);
        }
    }

    /**
     * Logs a event message through the provided logger, using the info logging method.
     *
     * @param cls The class type that is utilizing the logger.
     * @param msg The message being logged.
     */
    public static void event(final Class<?> cls, final String msg) {
        // Same pattern as audit, with the event route.
        ThreadContext.put(ROUTE_NAME, EVENT_ROUTE);
        try {
            getLogger(cls).info(msg);
        }
        finally {
            ThreadContext.remove(ROUTE_NAME);
        }
    }

    /**
     * Logs an error message through the provided logger, using the fatal logging method.
     *
     * @param cls The class type that is utilizing the logger.
     * @param msg The message being logged.
     */
    public static void severe(final Class<?> cls, final String msg) {
        // Maps to log4j's fatal level. No route key is set, so the default appenders apply.
        getLogger(cls).fatal(msg);
    }

    /**
     * Logs a warning message through the provided logger.
     *
     * @param cls The class type that is utilizing the logger.
     * @param msg The message being logged.
     */
    public static void warn(final Class<?> cls, final String msg) {
        getLogger(cls).warn(msg);
    }

    /**
     * Logs a performance report through the provided logger.
     *
     * @param cls The class type that is utilizing the logger.
     * @param msg The message being logged.
     */
    public static void perf(final Class<?> cls, final String msg) {
        // Same pattern as audit, with the perf route.
        ThreadContext.put(ROUTE_NAME, PERF_ROUTE);
        try {
            getLogger(cls).info(msg);
        }
        finally {
            ThreadContext.remove(ROUTE_NAME);
        }
    }

    /**
     * This methods log the given message to the provided logger. Message can contain
     * place-holders to be used with the params.
     *
     * @param cls The class type that is utilizing the logger.
     * @param msg The message to be logged.
     * @param params This can be a set of suppliers to be used in place of all or some
     * of the place-holders provided in the msg format.
     */
    public static void info(final Class<?> cls, final String msg, final Supplier<?>... params) {
        // With log4j Suppliers, parameter values are built only if info is enabled for this
        // logger. Each supplier fills one "{}" placeholder in msg.
        getLogger(cls).info(msg, params);
    }

    /**
     * This methods log the given message to the provided logger. Message can contain
     * place-holders to be used with the params.
     *
     * @param cls The class type that is utilizing the logger.
     * @param msg The message to be logged.
     * @param params This can be a set of objects to be used in place of all or some
     * of the place-holders provided in the msg format.
     */
    public static void info(final Class<?> cls, final String msg, final Object... params) {
        // Each param fills one "{}" placeholder in msg, in order.
        getLogger(cls).info(msg, params);
    }

    /**
     * Logs an exception message through the instance logger, using the error logging method.
     *
     * @param cls The class type that is utilizing the logger.
     * @param msg The exception message to be logged.
     */
    public static void exception(final Class<?> cls, final String msg) {
        getLogger(cls).error(msg);
    }

    /**
     * Logs an exception stack trace through the instance logger, using the error logging method.
     *
     * @param cls The class type that is utilizing the logger.
     * @param t The exception data to be logged.
     */
    public static void exception(final Class<?> cls, final Throwable t) {
        // The trace is passed as a flattened string, not as a Throwable, so appenders receive it
        // as plain message text on one line.
        getLogger(cls).error(ExceptionUtil.printStackTrace(t));
    }

    /**
     * Logs an exception message as well as the stack trace through the instance logger, using the error logging method.
     *
     * @param cls The class type that is utilizing the logger.
     * @param msg The exception message to be logged.
     * @param t The exception data to be logged.
     */
    public static void exception(final Class<?> cls, final String msg, final Throwable t) {
        // The message and the flattened trace are separated by a tab.
        getLogger(cls).error(msg + "\t" + ExceptionUtil.printStackTrace(t));
    }
}
