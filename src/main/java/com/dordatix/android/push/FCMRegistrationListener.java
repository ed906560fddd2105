/*
 * Receives a registration outcome; a null error means success.
 */
package com.dordatix.android.push;

public interface FCMRegistrationListener {
    void onRegistrationResult(final Error error);
}
