/*
 * Fetches and deletes the device's token through the default FirebaseApp's FirebaseMessaging
 * instance. The fetch completes asynchronously and hands its result to a TokenCompleteListener
 * wrapping the caller's listener.
 */
package com.dordatix.android.push.impl;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dordatix.android.push.FCMTokenProvider;

public class FCMTokenProviderImpl implements FCMTokenProvider {

    public final FirebaseApp firebaseApp;

    public FCMTokenProviderImpl() {
        firebaseApp = FirebaseApp.getInstance();
    }

    @Override
    public final void requestToken(FCMTokenProvider.Listener tokenListener) {
        firebaseApp.get(FirebaseMessaging.class)
        .getToken()
        .addOnCompleteListener(new TokenCompleteListener(tokenListener));
    }

    @Override
    public final void deleteToken() {
        firebaseApp.get(FirebaseMessaging.class)
        .deleteToken();
    }
}
