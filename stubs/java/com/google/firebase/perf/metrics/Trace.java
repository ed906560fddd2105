// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which Maven
// Central does not serve; performance monitoring is another maker's service. It measures locally.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Times a piece of work between start and stop, with counters and attributes. */
public class Trace {
    private final String name;
    private final Map<String, Long> metrics = new HashMap<>();
    private final Map<String, String> attributes = new HashMap<>();
    private long startMs = -1;
    private long durationMs = -1;

    public Trace(String name) {
        this.name = name;
    }

    public synchronized void start() {
        if (startMs < 0) {
            startMs = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void stop() {
        if (startMs >= 0 && durationMs < 0) {
            durationMs = SystemClock.elapsedRealtime() - startMs;
            Log.d("FirebasePerformance", name + " " + durationMs + " ms " + metrics + " " + attributes);
        }
    }

    public synchronized void incrementMetric(String metricName, long by) {
        Long current = metrics.get(metricName);
        metrics.put(metricName, (current == null ? 0 : current) + by);
    }

    public synchronized void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }

    public synchronized long getLongMetric(String metricName) {
        Long value = metrics.get(metricName);
        return value == null ? 0 : value;
    }

    public synchronized void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public synchronized String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public String getName() {
        return name;
    }

    /** Milliseconds between start and stop, or -1 before stop. */
    public synchronized long getDurationMs() {
        return durationMs;
    }
}
