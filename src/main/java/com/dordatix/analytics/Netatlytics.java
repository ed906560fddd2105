package com.dordatix.analytics;

import com.dordatix.analytics.event.Event;
import com.dordatix.analytics.firebase.FirebaseAnalyticsProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's analytics front: events go to every registered provider while analytics is enabled.
 * isActive stays null until the telemetry consent is known (setEnabled), and events tracked
 * before that are sent to the providers that are already active.
 */
public final class Netatlytics {

    private static final Netatlytics instance = new Netatlytics();

    public Boolean isActive;

    /**
     * The providers registered by the application; providers is the same list.
     */
    public final List<FirebaseAnalyticsProvider> registeredProviders;
    public final List<FirebaseAnalyticsProvider> providers;

    private Netatlytics() {
        registeredProviders = new CopyOnWriteArrayList<>();
        providers = registeredProviders;
    }

    public static Netatlytics getInstance() {
        return instance;
    }

    public static void setEnabled(final boolean enabled) {
        instance.isActive = enabled;
        for (FirebaseAnalyticsProvider provider : instance.registeredProviders) {
            provider.setEnabled(enabled);
        }
    }

    public static void track(final Event event) {
        if (event == null || Boolean.FALSE.equals(instance.isActive)) {
            return;
        }
        for (FirebaseAnalyticsProvider provider : instance.registeredProviders) {
            provider.track(event);
        }
    }

    public static void trackEvent(final Event event) {
        track(event);
    }

    public static void logEvent(final Event event) {
        track(event);
    }
}
