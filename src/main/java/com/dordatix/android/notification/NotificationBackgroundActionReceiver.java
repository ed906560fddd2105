package com.dordatix.android.notification;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.dordatix.logger.Logger;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Service started by the notification actions that open no screen: background action buttons and
 * the dismissal of a notification. It forwards those events to the notification manager and stops;
 * foreground and content events go through NotificationForegroundActionReceiver.
 */
@AndroidEntryPoint
public class NotificationBackgroundActionReceiver extends Hilt_NotificationBackgroundActionReceiver {

    private static final String NOTIFICATION_EVENT_KEY = "com.dordatix.notification.EVENT_DATA";

    private static final String ACTION_TYPE_NOTIFICATION_BACKGROUND =
            "com.dordatix.notification.BACKGROUND_EVENT";

    @Inject
    protected NotificationManager notificationManager;

    public static PendingIntent createIntent(final Context context, final NotificationEvent event) {
        final Intent intent = new Intent(context, NotificationBackgroundActionReceiver.class);
        intent.putExtra(NOTIFICATION_EVENT_KEY, event);
        intent.setAction(ACTION_TYPE_NOTIFICATION_BACKGROUND);
        // Same request code rule as the foreground receiver: equal events share one pending intent,
        // and a new one replaces the old.
        return PendingIntent.getService(context, event.hashCode(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(@Nullable final Intent intent, final int flags, final int startId) {
        if (intent != null) {
            handle(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void handle(final Intent intent) {
        final String action = intent.getAction();
        final Bundle extras = intent.getExtras();

        // Only intents built by createIntent are processed.
        if (!ACTION_TYPE_NOTIFICATION_BACKGROUND.equals(action)) {
            Logger.warn("Wrong action, someone send action without using create intent pattern");
            return;
        }
        if (extras == null || !(extras.containsKey(NOTIFICATION_EVENT_KEY))) {
            Logger.warn("Missing extra, someone send action without using create intent pattern");
            return;
        }
        extras.setClassLoader(NotificationEvent.class.getClassLoader());
        final NotificationEvent event = extras.getParcelable(NOTIFICATION_EVENT_KEY);
        final int eventType = event.getEventType();
        if (NotificationEvent.EVENT_TYPE_BACKGROUND == eventType
                || NotificationEvent.EVENT_TYPE_DISMISS == eventType) {
            Logger.info("handle notification background intent %s", event.getAction());
            notificationManager.handleNotificationEvent(event.getNotificationData(), event);
        } else {
            Logger.warn("Event type not handle in background: %d", eventType);
        }
    }
}
