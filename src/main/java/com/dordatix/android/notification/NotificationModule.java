package com.dordatix.android.notification;

import android.content.Context;

/**
 * Provides the notification helper and manager; the component keeps one of each.
 */
public class NotificationModule {

    public NotificationHelper provideNotificationHelper(Context context, NotificationViewConfig notificationViewConfig) {
        return new NotificationHelper(context, notificationViewConfig);
    }

    public NotificationManager provideNotificationManager(Context context, NotificationHelper notificationHelper) {
        return new NotificationManager(context, notificationHelper);
    }
}
