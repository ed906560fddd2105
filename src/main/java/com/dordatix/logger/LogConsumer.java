package com.dordatix.logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Pattern;

/**
 * One destination of the log lines sent through {@link Logger} (the Android log, a crash reporter...).
 * A consumer either overrides {@link #log(int, String, String, Throwable)} to receive every line
 * with its tag, or {@link #printLog(int, String, String, Throwable)} to print the line once built.
 */
public abstract class LogConsumer {

    /** Matches the anonymous-class suffix ("$1", "$1$2") of a class name. */
    protected static final Pattern anonymousClassPattern = Pattern.compile("(\\$\\d+)+$");

    /** Frame of the caller of the line being logged; found once per line by the consumers that need it. */
    protected final ThreadLocal<StackTraceElement> callerElement = new ThreadLocal<>();

    /**
     * @return The tag of the current line, or null to let the consumer choose one.
     */
    public String getTag() {
        return null;
    }

    /**
     * Receives one line. By default the message is printed with {@link #printLog}.
     */
    public void log(int priority, String tag, String message, Throwable throwable) {
        printLog(priority, tag, message, throwable);
    }

    /**
     * Prints one built line. Does nothing unless a consumer overrides it.
     */
    public void printLog(int priority, String tag, String message, Throwable throwable) {
    }

    /**
     * Builds the line (format and arguments, then the stack trace of the throwable) and hands it
     * to {@link #log(int, String, String, Throwable)}.
     */
    final void prepareLog(int priority, Throwable throwable, String message, Object... args) {
        try {
            final String tag = buildTag();
            if (message != null && message.length() == 0) {
                message = null;
            }
            if (message == null) {
                if (throwable == null) {
                    return;
                }
                message = getStackTraceString(throwable);
            } else {
                if (args != null && args.length > 0) {
                    message = formatMessage(message, args);
                }
                if (throwable != null) {
                    message += "\n" + getStackTraceString(throwable);
                }
            }
            log(priority, tag, message, throwable);
        } finally {
            callerElement.remove();
        }
    }

    private String buildTag() {
        return getTag();
    }

    protected String formatMessage(String message, Object[] args) {
        try {
            return String.format(message, args);
        } catch (RuntimeException e) {
            // A message that is not a valid format is kept as it is.
            return message;
        }
    }

    private static String getStackTraceString(Throwable t) {
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
