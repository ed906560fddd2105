package com.dordatix.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Push registration at logout and push handling: every provider drops its push context and the
 * caller hears once from all of them; a push reaches the handler registered for its type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushRegistrationTest {

    /** Stands for the FCM token store: answers each removal with removalError, and counts them. */
    static final class TokenStore implements FCMRegistration {
        Error removalError;
        int removals;

        @Override public void setToken(String token) {
        }

        @Override public void addListener(FCMRegistrationCallback callback) {
            throw new AssertionError("logout does not register");
        }

        @Override public void removeListener(FCMRegistrationCallback callback) {
            removals++;
            callback.onRegistrationResult(removalError);
        }
    }

    private final List<LinkedList> results = new ArrayList<>();

    private PushRegistrationImpl registrationWith(FCMProvider provider) {
        PushRegistrationImpl registration = new PushRegistrationImpl();
        // The same provider twice is one provider.
        registration.addProviders(Arrays.<PushProvider>asList(provider, provider));
        return registration;
    }

    @Test
    public void logoutDropsThePushContextAndClearsTheLastError() {
        TokenStore store = new TokenStore();
        FCMProvider provider = new FCMProvider(RuntimeEnvironment.getApplication(), store);
        provider.lastError = new PushError("SERVICE_MISSING");

        registrationWith(provider).unregister(results::add);

        assertEquals(1, store.removals);
        assertEquals(Collections.singletonList((LinkedList) null), results);
        assertNull(provider.lastError);
    }

    @Test
    public void aFailedRemovalReachesTheCallerAsAPushError() {
        TokenStore store = new TokenStore();
        store.removalError = new Error("backend unreachable");
        FCMProvider provider = new FCMProvider(RuntimeEnvironment.getApplication(), store);

        registrationWith(provider).unregister(results::add);

        assertEquals(1, results.size());
        LinkedList errors = results.get(0);
        assertEquals(1, errors.size());
        PushError error = (PushError) errors.getFirst();
        assertEquals("backend unreachable", error.getMessage());
        assertEquals("UNAVAILABLE_GOOGLE_PUSH", error.code);
    }

    @Test
    public void withoutProvidersTheCallerHearsAtOnce() {
        new PushRegistrationImpl().unregister(results::add);

        assertEquals(Collections.singletonList((LinkedList) null), results);
    }

    @Test
    public void aPushReachesTheHandlerOfItsTypeOnly() {
        final List<String> handled = new ArrayList<>();
        PushDispatcherImpl dispatcher = new PushDispatcherImpl();
        dispatcher.registerHandler("alert", (bundle, pushType) -> handled.add(pushType + ":" + bundle.getString("id")));

        Bundle alert = new Bundle();
        alert.putString("push_type", "alert");
        alert.putString("id", "1");
        Bundle other = new Bundle();
        other.putString("push_type", "other");
        other.putString("id", "2");
        Bundle untyped = new Bundle();
        untyped.putString("id", "3");
        dispatcher.dispatch(alert);
        dispatcher.dispatch(other);
        dispatcher.dispatch(untyped);

        assertEquals(Collections.singletonList("alert:1"), handled);
        assertTrue(dispatcher.handlers.containsKey("alert"));
    }
}
