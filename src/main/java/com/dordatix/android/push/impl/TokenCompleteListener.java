/*
 * Receives the result of Firebase's asynchronous token request and feeds it into the registration
 * flow. A failed or null result reaches the waiting callback as an Error. A token goes on to
 * ensureValidToken.
 */
package com.dordatix.android.push.impl;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dordatix.android.push.FCMTokenProvider;
import com.dordatix.logger.Logger;

public final class TokenCompleteListener implements OnCompleteListener<String> {
    public final FCMTokenProvider.Listener listener;

    public TokenCompleteListener(FCMTokenProvider.Listener tokenListener) {
        listener = tokenListener;
    }

    @Override
    public final void onComplete(Task<String> task) {
        if (!task.isSuccessful() || task.getResult() == null) {
            Logger.error("FCM fail to retrieve the token: " + task.getException());
            // The listener must be a TokenRequestListener; any other FCMTokenProvider.Listener
            // fails here with ClassCastException.
            TokenRequestListener tokenRequest = (TokenRequestListener) listener;
            Logger.warn("FCM registration: failed to retrieve token from FCM");
            tokenRequest.callback.onRegistrationResult(new Error("Failed to retrieve the current token from firebase."));
            return;
        }
        String result = task.getResult();
        TokenRequestListener tokenRequest = (TokenRequestListener) listener;
        Logger.info("FCM registration: token retrieved from FCM");
        // Passes the original callback along so the caller hears the final outcome of the send,
        // replace or sync.
        tokenRequest.registrationImpl.ensureValidToken(result, tokenRequest.callback);
    }
}
