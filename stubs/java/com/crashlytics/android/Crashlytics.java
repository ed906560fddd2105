// Stand-in for the legacy Crashlytics SDK (com.crashlytics.android), which Maven Central does not
// serve: crash reporting is another maker's service. It keeps what is logged in memory.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {
    private static Crashlytics instance;

    public final CrashlyticsCore core = new CrashlyticsCore();

    /** Makes sure the single instance exists. */
    public static synchronized void checkInitialized() {
        if (instance == null) {
            instance = new Crashlytics();
        }
    }

    public static synchronized Crashlytics getInstance() {
        checkInitialized();
        return instance;
    }

    public static void logException(Throwable throwable) {
        getInstance().core.logException(throwable);
        Log.w("Crashlytics", "logged exception", throwable);
    }
}
