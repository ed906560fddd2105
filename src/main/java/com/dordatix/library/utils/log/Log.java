package com.dordatix.library.utils.log;

import com.dordatix.logger.Logger;

/**
 * Log helpers of the older screens, on top of {@link Logger}. The tags name the calling class.
 */
public final class Log {

    private Log() {
    }

    /** Logs a caught exception. */
    public static void d(Throwable t) {
        Logger.debug(t);
    }

    public static void logException(Throwable t) {
        Logger.error(t);
    }

    public static void exception(Throwable t) {
        Logger.error(t);
    }

    /**
     * @param depth frames between this method and the class to name (4: the caller of the caller
     *              of the method that calls getTag)
     * @return the simple name of that class
     */
    public static String getTag(int depth) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // stack[0] is getTag itself
        int index = Math.min(Math.max(depth - 1, 1), stack.length - 1);
        return simpleName(stack[index].getClassName());
    }

    /** @return the simple name of the calling class. */
    public static String getLogger() {
        return callerName();
    }

    /** @return the simple name of the calling class. */
    public static String getInstance() {
        return callerName();
    }

    /** Logs the calling method. */
    public static void methodTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) {
            Logger.verbose("%s.%s()", simpleName(stack[1].getClassName()), stack[1].getMethodName());
        }
    }

    /** Kept for the older screens; the level is chosen by the log consumers. */
    public static void setLogLevelCurrentClass(int level) {
        Logger.verbose("log level %d asked by %s", level, callerName());
    }

    private static String callerName() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // 0: callerName, 1: getLogger/getInstance/setLogLevelCurrentClass, 2: the caller
        return stack.length > 2 ? simpleName(stack[2].getClassName()) : "Log";
    }

    private static String simpleName(String className) {
        String name = className.substring(className.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner > 0 ? name.substring(0, inner) : name;
    }
}
