// Stand-in for the legacy Crashlytics SDK (com.crashlytics.android), which Maven Central does not
// serve: crash reporting is another maker's service. It keeps the log lines and exceptions in memory.
package com.crashlytics.android.core;

import java.util.ArrayList;
import java.util.List;

/** Keeps the last log lines and logged exceptions, as a crash report would carry them. */
public class CrashlyticsCore {
    private static final int MAX_LINES = 64;
    private final List<String> lines = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();

    public synchronized void doLog(int priority, String tag, String msg) {
        if (lines.size() == MAX_LINES) {
            lines.remove(0);
        }
        lines.add(System.currentTimeMillis() + " " + priority + "/" + tag + " " + msg);
    }

    public synchronized void logException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        if (exceptions.size() == MAX_LINES) {
            exceptions.remove(0);
        }
        exceptions.add(throwable);
    }

    public synchronized List<String> getLogLines() {
        return new ArrayList<>(lines);
    }

    public synchronized List<Throwable> getLoggedExceptions() {
        return new ArrayList<>(exceptions);
    }
}
