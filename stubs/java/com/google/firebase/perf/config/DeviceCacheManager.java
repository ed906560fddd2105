// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which Maven
// Central does not serve; performance monitoring is another maker's service. It measures locally.
package com.google.firebase.perf.config;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps performance settings in the app's shared preferences once a context is set. */
public class DeviceCacheManager {
    static final String PREFS_NAME = "FirebasePerfSharedPrefs";
    private static DeviceCacheManager instance;
    private volatile SharedPreferences preferences;

    public static synchronized DeviceCacheManager getInstance() {
        if (instance == null) {
            instance = new DeviceCacheManager();
        }
        return instance;
    }

    public synchronized void setContext(Context context) {
        if (preferences == null && context != null) {
            preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences prefs = preferences;
        return prefs == null ? defaultValue : prefs.getBoolean(key, defaultValue);
    }

    /** Stores the value; false when no context was set yet. */
    public boolean setValue(String key, boolean value) {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            return false;
        }
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }
}
