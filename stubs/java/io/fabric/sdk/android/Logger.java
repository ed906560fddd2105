// Stand-in for the legacy Fabric SDK (io.fabric.sdk.android), which Maven Central does not serve.
// Only the members the app calls.
package io.fabric.sdk.android;

/** Fabric's logger. */
public interface Logger {
    /** Logs a line at an android.util.Log priority; forceLog logs it whatever the level. */
    void log(int priority, String tag, String msg, boolean forceLog);
}
