package com.dordatix.android.notification;

import androidx.annotation.NonNull;

/**
 * The app's default look for every notification: a color resource id and a small icon resource
 * id, -1 meaning none. NotificationHelper applies them before the handler builds its view, and
 * again after it when overrideHandlerValues says so.
 */
public abstract class NotificationViewConfig {

    /**
     * @return a color resource id, or -1 for none
     */
    public int defaultColor(@NonNull NotificationData notificationData,
                            @NonNull Class<? extends NotificationHandler> notificationHandlerClass) {
        return -1;
    }

    /**
     * @return a drawable resource id, or -1 for none
     */
    public int defaultIcon(@NonNull NotificationData notificationData,
                           @NonNull Class<? extends NotificationHandler> notificationHandlerClass) {
        return -1;
    }

    /**
     * @return true to apply the defaults again on top of the values the handler set
     */
    public boolean overrideHandlerValues(@NonNull NotificationData notificationData,
                                         @NonNull Class<? extends NotificationHandler> notificationHandlerClass) {
        return false;
    }
}
