/*
 * Keeps this device's FCM token in step with the backend. It remembers the last token sent and the
 * application id it was sent with, both loaded from shared storage at construction. Each backend
 * step runs as a task on dispatchQueue. The listener classes in this package write back to token,
 * senderId and syncedWithBackend when requests finish, so those fields are shared mutable state. A
 * typical flow starts at addListener, which may first remove a token tied to another id. It then
 * fetches the current token from Firebase and ends in ensureValidToken, which sends, replaces or
 * re-syncs the token.
 */
package com.dordatix.android.push.impl;

import android.content.Context;
import android.text.TextUtils;

import app.callbacks.MultiCallback;
import com.google.firebase.FirebaseOptions;
import com.dordatix.android.push.FCMRegistration;
import com.dordatix.android.push.FCMRegistrationCallback;
import com.dordatix.android.push.FCMRegistrationListener;
import com.dordatix.android.push.FCMTokenProvider;
import com.dordatix.android.push.api.FCMPushClient;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.logger.Logger;
import com.dordatix.storage.StorageManager;
import app.tasks.callbacks.MultiTaskCallback;

public class FCMRegistrationImpl implements FCMRegistration {

    public final FCMPushClient pushClient;
    public final ApplicationParameters appParameters;
    public final DispatchQueue dispatchQueue;

    public final StorageManager storageManager;
    public final FCMTokenProvider tokenProvider;

    /**
     * Firebase application id read from the app's resources; comparing it with senderId detects a
     * token registered under a different id.
     */
    public final String applicationId;
    /**
     * Application id stored with the last token sent; TokenSendListener updates it on success.
     */
    public String senderId;

    /**
     * Last token the backend accepted, or null if none; TokenRemovalListener clears it and
     * TokenSendListener sets it.
     */
    public String token;
    /**
     * Starts false on each construction, so the first matching ensureValidToken call re-registers
     * the token; TokenSyncListener sets it true once that succeeds.
     */
    public boolean syncedWithBackend;

    public FCMRegistrationImpl(Context context, FCMPushClient pushClient, StorageManager storageManager, ApplicationParameters appParameters, FCMTokenProvider tokenProvider, DispatchQueue dispatchQueue) {
        this.pushClient = pushClient;
        this.storageManager = storageManager;
        this.appParameters = appParameters;
        this.dispatchQueue = dispatchQueue;
        this.tokenProvider = tokenProvider;

        // Construction fails with IllegalStateException if the options or the application id can't
        // be read, so a built instance always has a non-empty applicationId.
        FirebaseOptions options = FirebaseOptions.fromResource(context);
        if (options == null) {
            throw new IllegalStateException("Failed to retrieve firebase options.");
        }
        applicationId = options.getApplicationId();
        if (TextUtils.isEmpty(applicationId)) {
            throw new IllegalStateException("Failed to retrieve firebase application id.");
        }
        // A null token here is the state the rest of the class treats as never registered.
        token = storageManager.getSharedStorage().getValue(KEY_FCM, "defaultStorageConfiguration");
        senderId = storageManager.getSharedStorage().getValue(KEY_FCM_SENDER_ID, "defaultStorageConfiguration");
        syncedWithBackend = false;
    }

    @Override
    public final void setToken(final String token) {
        Logger.verbose("FCM registration: registerNewToken()");
        // On token refresh, only register if a token has been preemptively registered
        if (this.token == null) {
            Logger.verbose("Token updated by firebase but not handled since none has been registered on our side yet.");
            return;
        }
        // Token has been refreshed and we last registered a token: update the registration.
        ensureValidToken(token, null);
    }

    /**
     * Decides what to do with the token Firebase reports by comparing it with the last one sent:
     * the same token, a different one, or none sent yet. For example, stored "A" with reported "B"
     * unregisters "A" and hands "B" on to a MultiTaskCallback. Stored null with reported "B" sends
     * "B" directly.
     */
    public final void ensureValidToken(final String token, final FCMRegistrationCallback registrationCallback) {
        if (token == null) {
            Logger.error("Can't ensure a valid token since firebase give us a null current token.");
            // The callback is optional; setToken passes null.
            if (registrationCallback != null) {
                registrationCallback.onRegistrationResult(new Error("Current firebase token is null", null));
            }
            return;
        }
        // We already have a token set on our side.
        if (token.equals(this.token)) {
            Logger.debug("FCM registration: Last registered token still valid.");
            Logger.info("FCM registration: sync token with backend");

            // Re-registers an unchanged token until one attempt succeeds on this instance; a
            // failure leaves the flag false, so the next call tries again.
            if (!syncedWithBackend) {
                Logger.debug("Best effort syncing of the local push token (START)");
                dispatchQueue.execute(new SyncTokenTask(this, token, 0));
            }

            // The caller gets success at once, without waiting for the sync task.
            if (registrationCallback != null) {
                registrationCallback.onRegistrationResult(null);
            }
        } else if (this.token != null) {
            // The last token we registered is not the one firebase give us anymore. Invalidate the old one.
            Logger.warn("FCM registration: Last registered token not valid anymore");
            // Removal runs with deleteFromBackend false, so the Firebase token is kept; the new
            // token and the caller's callback go to the listener that continues afterwards.
            final String oldToken = this.token;
            FCMRegistrationListener reg = new MultiTaskCallback(this, registrationCallback, token, 5);
            dispatchQueue.execute(new RemoveTokenTask(this, oldToken, false, reg));
        } else {
            // We have never registered a token. Send the current one to backend.
            MultiCallback r = new MultiCallback(registrationCallback, 28);
            Logger.info("FCM registration: send token to backend");
            // On success, TokenSendListener stores the token and sets token and senderId.
            dispatchQueue.execute(new SendTokenTask(this, token, r));
        }
    }

    @Override
    public final void addListener(FCMRegistrationCallback registrationCallback) {
        Logger.verbose("FCM registration: registerToken() with extra params");
        RegistrationListenerImpl r = new RegistrationListenerImpl(this, registrationCallback);
        // We already registered a token
        if (token != null) {
            // But with another sender id.
            if (!applicationId.equals(senderId)) {
                // Remove the token in backend first.
                dispatchQueue.execute(new RemoveTokenTask(this, token, false, r));
            } else {
                r.onRegistrationResult(null);
            }
        } else {
            // We never registered a token.
            r.onRegistrationResult(null);
        }
    }

    @Override
    public final void removeListener(FCMRegistrationCallback registrationCallback) {
        if (token != null) {
            dispatchQueue.execute(new RemoveTokenTask(this, token, true, registrationCallback));
        } else {
            registrationCallback.onRegistrationResult(null);
        }
    }

    // Storage key of the registered FCM token
    private final static String KEY_FCM = "fcm_key";

    // Storage key of the application id the stored token was registered with
    private final static String KEY_FCM_SENDER_ID = "fcm_sender_id_key";
}
