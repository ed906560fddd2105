/*
 * Accepts a token string and adds or removes FCMRegistrationCallback listeners.
 */
package com.dordatix.android.push;

public interface FCMRegistration {
    void setToken(final String str);
    void addListener(final FCMRegistrationCallback callback);
    void removeListener(final FCMRegistrationCallback callback);
}
