/*
 * Reacts to each incoming push. For alert and snapshot pushes that carry an alert string, it posts
 * a notification through SimpleAlertNotificationHandler, copying the text under alert_text, the
 * key that handler reads when it builds its view. Then, for every push whatever its type, it
 * forces a widget refresh and dispatches a homes-data fetch.
 */
package com.dordatix.zallevex.push;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.android.notification.NotificationData;
import com.dordatix.android.notification.NotificationManager;
import com.dordatix.android.push.PushHandler;
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.zallevex.notification.SimpleAlertNotificationHandler;
import com.dordatix.zallevex.widget.WidgetUpdateService;

public class AlertPushHandler implements PushHandler
{
    @NonNull
    public final NotificationManager notificationManager;
    @NonNull
    public final Context context;
    @NonNull
    public final GlobalDispatcher dispatcher;

    public AlertPushHandler(@NonNull final Context context,
                            @NonNull final NotificationManager notificationManager,
                            @NonNull final GlobalDispatcher dispatcher)
    {
        this.notificationManager = notificationManager;
        this.context = context;
        this.dispatcher = dispatcher;
    }

    private static final String TYPE_ALERT = "alert";
    private static final String TYPE_SNAPSHOT = "snapshot";
    private static final String ARG_ALERT = "alert";
    private static final String ARG_ALERT_TEXT = "alert_text";
    @Override
    public final void handle(@NonNull Bundle extras, @Nullable String type) {
        // A null type fails both equals checks, so such a push shows no notification but still
        // refreshes widgets and homes data.
        if (TYPE_ALERT.equals(type) || TYPE_SNAPSHOT.equals(type)) {

            // Set notification
            final String alert = extras.getString(ARG_ALERT);
            // A push of the right type without an alert string posts nothing but falls through to
            // the refresh steps below.
            if (alert != null) {
                final NotificationData data = new NotificationData(alert);
                data.getData().putString(ARG_ALERT_TEXT, alert);
                notificationManager.notify(data, SimpleAlertNotificationHandler.class);
            }
        }

        // Outside the type check, so widgets refresh even for pushes that show no notification.
        WidgetUpdateService.startWidgetsUpdateForced(context);

        // refresh the homes data on every push
        final GetHomesDataAction action = new GetHomesDataAction();
        dispatcher.dispatchAction(action);
    }
}
