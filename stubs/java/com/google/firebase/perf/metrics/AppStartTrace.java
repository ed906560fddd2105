// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which Maven
// Central does not serve; performance monitoring is another maker's service. It measures locally.
package com.google.firebase.perf.metrics;

import android.util.Log;

import com.google.firebase.perf.v1.TraceMetric;

import java.util.ArrayList;
import java.util.List;

/** Collects the app-start traces. */
public class AppStartTrace {
    private static AppStartTrace instance;
    private final List<TraceMetric> logged = new ArrayList<>();

    public static synchronized AppStartTrace getInstance() {
        if (instance == null) {
            instance = new AppStartTrace();
        }
        return instance;
    }

    /** Builds and keeps one start trace. */
    public synchronized void logExperimentTrace(TraceMetric.Builder metric) {
        TraceMetric built = metric.build();
        logged.add(built);
        Log.d("FirebasePerformance", "app start: " + built);
    }

    public synchronized List<TraceMetric> getLoggedTraces() {
        return new ArrayList<>(logged);
    }
}
