/*
 * Activity that receives foreground and content notification events. createIntent packs a
 * NotificationEvent into an immutable PendingIntent that targets this activity. onCreate unpacks
 * the event, checks the action, the extra and the event type, hands a valid event to the injected
 * NotificationManager and then finishes. A relaunch from recents starts the app's launch activity
 * instead of replaying the old event.
 */
package com.dordatix.android.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.logger.Logger;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class NotificationForegroundActionReceiver extends Hilt_NotificationForegroundActionReceiver {

    /**
     * Extra key written by createIntent and read by onCreate; the two must match.
     */
    private static final String NOTIFICATION_EVENT_KEY = "com.dordatix.notification.EVENT_DATA";

    private static final String ACTION_TYPE_NOTIFICATION_FOREGROUND =
            "com.dordatix.notification.FOREGROUND_EVENT";

    @Inject
    protected NotificationManager notificationManager;

    public static PendingIntent createIntent(final Context context, final NotificationEvent event) {
        final Intent intent = new Intent(context, NotificationForegroundActionReceiver.class);
        intent.putExtra(NOTIFICATION_EVENT_KEY, event);
        intent.setAction(ACTION_TYPE_NOTIFICATION_FOREGROUND);
        // Starts the activity in a new, cleared task with no history entry and no animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Using the event's hashCode as request code gives each distinct event its own
        // PendingIntent, while equal events share one. FLAG_CANCEL_CURRENT replaces an existing
        // match so its extras are never stale.
        return PendingIntent.getActivity(context, event.hashCode(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Reopening from recents redelivers the original intent with this flag set, so the check keeps
     * an already-handled event from running twice.
     */
    private boolean relaunchedFromRecents(final Intent intent) {
        return (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
                == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = this.getIntent();
        if (intent != null) {
            if (relaunchedFromRecents(intent)) {
                // Null when the package has no launcher activity; in that case the code only logs.
                final Intent intentLauncher = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (intentLauncher != null) {
                    startActivity(Intent.makeRestartActivityTask(intentLauncher.getComponent()));
                }
                Logger.info("handle notification foreground intent from recent, starting launcher activity");
            } else {
                final String action = intent.getAction();
                final Bundle extras = intent.getExtras();

                if (!ACTION_TYPE_NOTIFICATION_FOREGROUND.equals(action)) {
                    Logger.warn("Wrong action, someone send action without using create intent pattern");
                    this.finish();
                    return;
                }
                if (extras == null || !(extras.containsKey(NOTIFICATION_EVENT_KEY))) {
                    Logger.warn("Missing extra, someone send action without using create intent pattern");
                    this.finish();
                    return;
                }

                final NotificationEvent event = extras.getParcelable(NOTIFICATION_EVENT_KEY);
                final int eventType = event.getEventType();
                // Only foreground and content events are handled here; dismiss and background
                // types are logged and dropped.
                if (NotificationEvent.EVENT_TYPE_FOREGROUND == eventType
                        || NotificationEvent.EVENT_TYPE_CONTENT == eventType) {
                    final NotificationData notificationData = event.getNotificationData();
                    Logger.info("handle notification foreground intent %s", event.getAction());
                    notificationManager.handleNotificationEvent(notificationData, event);
                } else {
                    Logger.warn("Event type not handle in foreground: %d", eventType);
                    this.finish();
                    return;
                }
            }
        }
        // Every path ends in finish(), so the activity never stays on screen.
        this.finish();
    }
}
