package com.dordatix.analytics.firebase;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;
import com.dordatix.analytics.event.Event;

/**
 * Sends the app's analytics events to Firebase Analytics while active; turning it off also stops
 * the performance collection.
 */
public class FirebaseAnalyticsProvider {

    public FirebaseAnalytics firebaseAnalytics;
    public FirebasePerformance firebasePerformance;
    public boolean active;

    public void setEnabled(final boolean enabled) {
        active = enabled;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(enabled);
        }
        if (firebasePerformance != null) {
            firebasePerformance.setPerformanceCollectionEnabled(enabled);
        }
    }

    public void track(final Event event) {
        if (active && firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(event.name, event.params);
        }
    }
}
