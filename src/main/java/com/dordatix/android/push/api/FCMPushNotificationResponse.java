/*
 * Carries the only thing a push request reports: a request error, or null when none was set.
 */
package com.dordatix.android.push.api;

import com.dordatix.api.error.RequestError;

public class FCMPushNotificationResponse {
    public RequestError error;

    @Override
    public final String toString() {
        return "FCMPushNotificationResponse{error=" + error + '}';
    }
}
