// Stand-in for the legacy Fabric SDK (io.fabric.sdk.android), which Maven Central does not serve.
// Only the members the app calls; it logs to logcat.
package io.fabric.sdk.android;

import android.util.Log;

public final class Fabric {
    private static final Logger LOGGER = new Logger() {
        @Override
        public void log(int priority, String tag, String msg, boolean forceLog) {
            if (forceLog || Log.isLoggable(tag, priority)) {
                Log.println(priority, tag, msg);
            }
        }
    };

    private Fabric() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
