/*
 * Listens to the best-effort re-registration of an unchanged token; only success has an effect,
 * marking the registration as synced so ensureValidToken stops re-sending.
 */
package com.dordatix.android.push.impl;

import com.dordatix.android.push.api.FCMPushNotificationResponse;
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.logger.Logger;

final class TokenSyncListener implements GenericListener<FCMPushNotificationResponse> {
    public final FCMRegistrationImpl registrationImpl;

    public TokenSyncListener(FCMRegistrationImpl fcmRegistrationImpl) {
        registrationImpl = fcmRegistrationImpl;
    }

    public final boolean onError(RequestError requestError, boolean b) {
        Logger.debug("Best effort syncing of the local push token (FAILED)");
        // Failure is only logged and returns false, leaving syncedWithBackend false so the next
        // matching ensureValidToken retries.
        return false;
    }

    public final void onSuccess(FCMPushNotificationResponse fcmPushNotificationResponse) {
        Logger.debug("Best effort syncing of the local push token (SUCCEEDED)");
        registrationImpl.syncedWithBackend = true;
    }
}
