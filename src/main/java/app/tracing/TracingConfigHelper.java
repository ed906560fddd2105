/*
 * Creates a WebView TracingConfig.Builder and discards it without building a config.
 */
package app.tracing;

import android.webkit.TracingConfig;

public final class TracingConfigHelper {
    public static void createTracingBuilder() {
        new TracingConfig.Builder();
    }
}
