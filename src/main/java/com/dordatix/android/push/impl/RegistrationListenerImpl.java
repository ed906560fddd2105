/*
 * Continues a registration once any earlier removal finishes. On success it asks Firebase for the
 * current token. In every case it schedules removal of a leftover GCM key if one is stored.
 */
package com.dordatix.android.push.impl;

import com.dordatix.android.push.FCMRegistrationCallback;
import com.dordatix.android.push.FCMRegistrationListener;
import com.dordatix.android.push.FCMTokenProvider;

public final class RegistrationListenerImpl implements FCMRegistrationListener {
    public final FCMRegistrationImpl registrationImpl;
    public final FCMRegistrationCallback callback;

    public RegistrationListenerImpl(FCMRegistrationImpl fcmRegistrationImpl, FCMRegistrationCallback fcmRegistrationCallback) {
        registrationImpl = fcmRegistrationImpl;
        callback = fcmRegistrationCallback;
    }

    @Override
    public final void onRegistrationResult(Error error) {
        if (error != null) {
            callback.onRegistrationResult(error);
        } else {
            FCMTokenProvider.Listener tokenListener = new TokenRequestListener(registrationImpl, callback);
            registrationImpl.tokenProvider.requestToken(tokenListener);
        }

        // Runs after either branch, so GCM cleanup is tried even when registration failed.
        String gcmKey = registrationImpl.storageManager.getSharedStorage().getValue(KEY_GCM, "defaultStorageConfiguration");
        if (gcmKey != null) {
            // Try to invalidate the GCM key used by the application.
            registrationImpl.dispatchQueue.execute(new SyncTokenTask(registrationImpl, gcmKey, 1));
        }
    }

    // Storage key of the GCM registration id.
    private final static String KEY_GCM = "gcm_key";
}
