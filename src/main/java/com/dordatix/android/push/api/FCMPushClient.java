/*
 * Declares the two backend calls that add and remove a device's push token, each reporting through
 * a listener.
 */
package com.dordatix.android.push.api;

import com.dordatix.api.AppType;
import com.dordatix.api.GenericListener;

public interface FCMPushClient {

    void registerToken(final String fcmToken, final AppType appType, GenericListener genericListener);

    void unregisterToken(final String fcmToken, GenericListener<FCMPushNotificationResponse> genericListener);
}
