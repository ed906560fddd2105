package com.dordatix.logger;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's log facade. Every line goes to each {@link LogConsumer} added with
 * {@link #addLog(LogConsumer)} (the Android log in debuggable builds, the crash reporter...); with
 * no consumer a line goes nowhere.
 * <p>
 * Each level takes a format and its arguments ({@link String#format}), a throwable, or both. The
 * one-letter names are older spellings of the same levels, still called across the app.
 * <p>
 * The consumers find the caller's frame at a fixed depth of the stack (see
 * {@code AndroidLog.getTag}): every public method calls {@link #println} directly.
 */
public final class Logger {

    /** Shared instance, for callers that reach the static methods through an object. */
    public static final Logger instance = new Logger();

    private static final List<LogConsumer> consumers = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    /** Adds a destination for the log lines. */
    public static void addLog(LogConsumer consumer) {
        if (consumer == null) {
            throw new IllegalArgumentException("consumer == null");
        }
        consumers.add(consumer);
    }

    /** Removes a destination added with {@link #addLog(LogConsumer)}. */
    public static void removeLog(LogConsumer consumer) {
        consumers.remove(consumer);
    }

    /** Logs the method that calls it. */
    public static void trace() {
        println(Log.VERBOSE, null, "%s", currentMethod());
    }

    private static String currentMethod() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // 0: currentMethod, 1: trace, 2: caller
        if (stack.length > 2) {
            return stack[2].getMethodName() + "()";
        }
        return "trace";
    }

    public static void verbose(String message, Object... args) {
        println(Log.VERBOSE, null, message, args);
    }

    public static void verbose(Throwable t, String message, Object... args) {
        println(Log.VERBOSE, t, message, args);
    }

    public static void verbose(Throwable t) {
        println(Log.VERBOSE, t, null);
    }

    public static void trace(String message, Object... args) {
        println(Log.VERBOSE, null, message, args);
    }

    public static void trace(Throwable t, String message, Object... args) {
        println(Log.VERBOSE, t, message, args);
    }

    public static void trace(Throwable t) {
        println(Log.VERBOSE, t, null);
    }

    public static void A(String message, Object... args) {
        println(Log.VERBOSE, null, message, args);
    }

    public static void A(Throwable t, String message, Object... args) {
        println(Log.VERBOSE, t, message, args);
    }

    public static void A(Throwable t) {
        println(Log.VERBOSE, t, null);
    }

    public static void debug(String message, Object... args) {
        println(Log.DEBUG, null, message, args);
    }

    public static void debug(Throwable t, String message, Object... args) {
        println(Log.DEBUG, t, message, args);
    }

    public static void debug(Throwable t) {
        println(Log.DEBUG, t, null);
    }

    public static void log(String message, Object... args) {
        println(Log.DEBUG, null, message, args);
    }

    public static void log(Throwable t, String message, Object... args) {
        println(Log.DEBUG, t, message, args);
    }

    public static void log(Throwable t) {
        println(Log.DEBUG, t, null);
    }

    public static void d(String message, Object... args) {
        println(Log.DEBUG, null, message, args);
    }

    public static void d(Throwable t, String message, Object... args) {
        println(Log.DEBUG, t, message, args);
    }

    public static void d(Throwable t) {
        println(Log.DEBUG, t, null);
    }

    public static void h(String message, Object... args) {
        println(Log.DEBUG, null, message, args);
    }

    public static void h(Throwable t, String message, Object... args) {
        println(Log.DEBUG, t, message, args);
    }

    public static void h(Throwable t) {
        println(Log.DEBUG, t, null);
    }

    public static void p(String message, Object... args) {
        println(Log.DEBUG, null, message, args);
    }

    public static void p(Throwable t, String message, Object... args) {
        println(Log.DEBUG, t, message, args);
    }

    public static void p(Throwable t) {
        println(Log.DEBUG, t, null);
    }

    public static void logFormat(String message, Object... args) {
        println(Log.DEBUG, null, message, args);
    }

    public static void logFormat(Throwable t, String message, Object... args) {
        println(Log.DEBUG, t, message, args);
    }

    public static void logFormat(Throwable t) {
        println(Log.DEBUG, t, null);
    }

    public static void logFormatted(String message, Object... args) {
        println(Log.DEBUG, null, message, args);
    }

    public static void logFormatted(Throwable t, String message, Object... args) {
        println(Log.DEBUG, t, message, args);
    }

    public static void logFormatted(Throwable t) {
        println(Log.DEBUG, t, null);
    }

    public static void logMessage(String message, Object... args) {
        println(Log.DEBUG, null, message, args);
    }

    public static void logMessage(Throwable t, String message, Object... args) {
        println(Log.DEBUG, t, message, args);
    }

    public static void logMessage(Throwable t) {
        println(Log.DEBUG, t, null);
    }

    public static void info(String message, Object... args) {
        println(Log.INFO, null, message, args);
    }

    public static void info(Throwable t, String message, Object... args) {
        println(Log.INFO, t, message, args);
    }

    public static void info(Throwable t) {
        println(Log.INFO, t, null);
    }

    public static void i(String message, Object... args) {
        println(Log.INFO, null, message, args);
    }

    public static void i(Throwable t, String message, Object... args) {
        println(Log.INFO, t, message, args);
    }

    public static void i(Throwable t) {
        println(Log.INFO, t, null);
    }

    public static void logInfo(String message, Object... args) {
        println(Log.INFO, null, message, args);
    }

    public static void logInfo(Throwable t, String message, Object... args) {
        println(Log.INFO, t, message, args);
    }

    public static void logInfo(Throwable t) {
        println(Log.INFO, t, null);
    }

    public static void warn(String message, Object... args) {
        println(Log.WARN, null, message, args);
    }

    public static void warn(Throwable t, String message, Object... args) {
        println(Log.WARN, t, message, args);
    }

    public static void warn(Throwable t) {
        println(Log.WARN, t, null);
    }

    public static void warning(String message, Object... args) {
        println(Log.WARN, null, message, args);
    }

    public static void warning(Throwable t, String message, Object... args) {
        println(Log.WARN, t, message, args);
    }

    public static void warning(Throwable t) {
        println(Log.WARN, t, null);
    }

    public static void w(String message, Object... args) {
        println(Log.WARN, null, message, args);
    }

    public static void w(Throwable t, String message, Object... args) {
        println(Log.WARN, t, message, args);
    }

    public static void w(Throwable t) {
        println(Log.WARN, t, null);
    }

    public static void l(String message, Object... args) {
        println(Log.WARN, null, message, args);
    }

    public static void l(Throwable t, String message, Object... args) {
        println(Log.WARN, t, message, args);
    }

    public static void l(Throwable t) {
        println(Log.WARN, t, null);
    }

    public static void logWarning(String message, Object... args) {
        println(Log.WARN, null, message, args);
    }

    public static void logWarning(Throwable t, String message, Object... args) {
        println(Log.WARN, t, message, args);
    }

    public static void logWarning(Throwable t) {
        println(Log.WARN, t, null);
    }

    public static void error(String message, Object... args) {
        println(Log.ERROR, null, message, args);
    }

    public static void error(Throwable t, String message, Object... args) {
        println(Log.ERROR, t, message, args);
    }

    public static void error(Throwable t) {
        println(Log.ERROR, t, null);
    }

    public static void e(String message, Object... args) {
        println(Log.ERROR, null, message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        println(Log.ERROR, t, message, args);
    }

    public static void e(Throwable t) {
        println(Log.ERROR, t, null);
    }

    public static void E(String message, Object... args) {
        println(Log.ERROR, null, message, args);
    }

    public static void E(Throwable t, String message, Object... args) {
        println(Log.ERROR, t, message, args);
    }

    public static void E(Throwable t) {
        println(Log.ERROR, t, null);
    }

    public static void logError(String message, Object... args) {
        println(Log.ERROR, null, message, args);
    }

    public static void logError(Throwable t, String message, Object... args) {
        println(Log.ERROR, t, message, args);
    }

    public static void logError(Throwable t) {
        println(Log.ERROR, t, null);
    }

    public static void report(String message, Object... args) {
        println(Log.ERROR, null, message, args);
    }

    public static void report(Throwable t, String message, Object... args) {
        println(Log.ERROR, t, message, args);
    }

    public static void report(Throwable t) {
        println(Log.ERROR, t, null);
    }

    public static void exception(String message, Object... args) {
        println(Log.ERROR, null, message, args);
    }

    public static void exception(Throwable t, String message, Object... args) {
        println(Log.ERROR, t, message, args);
    }

    public static void exception(Throwable t) {
        println(Log.ERROR, t, null);
    }

    public static void logException(String message, Object... args) {
        println(Log.ERROR, null, message, args);
    }

    public static void logException(Throwable t, String message, Object... args) {
        println(Log.ERROR, t, message, args);
    }

    public static void logException(Throwable t) {
        println(Log.ERROR, t, null);
    }

    public static void m(String message, Object... args) {
        println(Log.ERROR, null, message, args);
    }

    public static void m(Throwable t, String message, Object... args) {
        println(Log.ERROR, t, message, args);
    }

    public static void m(Throwable t) {
        println(Log.ERROR, t, null);
    }

    public static void a(String message, Object... args) {
        println(Log.ASSERT, null, message, args);
    }

    public static void a(Throwable t, String message, Object... args) {
        println(Log.ASSERT, t, message, args);
    }

    public static void a(Throwable t) {
        println(Log.ASSERT, t, null);
    }

    private static void println(int priority, Throwable t, String message, Object... args) {
        dispatch(priority, t, message, args);
    }

    private static void dispatch(int priority, Throwable t, String message, Object[] args) {
        for (LogConsumer consumer : consumers) {
            consumer.prepareLog(priority, t, message, args);
        }
    }
}
