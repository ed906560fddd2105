/*
 * Builds and handles one kind of alert notification. It uses a single fixed channel id, with a
 * channel whose description joins five localized labels. It adds a content event that carries the
 * open-application action, and a big-text view showing the text the push handler stored under
 * alert_text. The app name and accent color are read from the context once in the constructor and
 * reused for every view built. When an event arrives, onNotificationEvent matches its action
 * string and opens the dashboard in a fresh task, while any other action is logged and reported as
 * unhandled.
 */
package com.dordatix.zallevex.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.dordatix.android.notification.NotificationData;
import com.dordatix.android.notification.NotificationEvent;
import com.dordatix.android.notification.NotificationHandler;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class SimpleAlertNotificationHandler extends NotificationHandler {
    /**
     * Kept because onNotificationEvent starts the dashboard from this stored context, not from the
     * context passed to that method.
     */
    @NonNull
    public final Context context;
    /**
     * Resolved to an ARGB value once here, so createNotificationView can hand it straight to
     * setColor without touching resources.
     */
    @ColorInt
    public final int accentColor;
    @NonNull
    public final String defaultName;

    @SuppressWarnings("unused")
    public SimpleAlertNotificationHandler(@NonNull Context context) {
        super();

        this.context = context;
        this.defaultName = context.getString(R.string.__ZALLEVEX_DEFAULT_NAME);
        this.accentColor = ContextCompat.getColor(context, R.color.green_home_coach);
    }

    @Override
    public final String createNotificationChannelId(@NonNull final NotificationData data) {
        // Must equal the id given to the channel in createNotificationChannels; it ignores the
        // data, so every alert goes to this one channel.
        return "com.dordatix.zallevex.notification.simple_alert";
    }

    @NonNull
    @Override
    public final List<NotificationChannel> createNotificationChannels(@NonNull final Context context) {
        final String simpleAlertFeatureText = context.getString(R.string.FL__FEEDBACK_FEATURE_NOTIFICATIONS);
        final String healthIndexText = context.getString(R.string.__HC_POPUP_TITLE_HEALTH_IDX);
        final String airQualityText = context.getString(R.string.__HC_AIR_QUALITY);
        final String humidityText = context.getString(R.string.__HUMIDITY);
        final String temperatureText = context.getString(R.string.__TEMPERATURE);
        final String noiseText = context.getString(R.string.__NOISE);
        // The five labels are joined by single spaces, e.g. labels A, B, C, D, E give the
        // description "A B C D E".
        final String description = healthIndexText + " " + airQualityText + " " + humidityText + " " + temperatureText + " " + noiseText;

        // On systems that use channels, this IMPORTANCE_DEFAULT governs how the alert interrupts,
        // rather than the PRIORITY_HIGH set on the builder.
        final NotificationChannel channel = new NotificationChannel("com.dordatix.zallevex.notification.simple_alert", simpleAlertFeatureText, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);
        channel.enableVibration(true);
        channel.enableLights(true);
        // An immutable single-element list, so callers cannot add channels to it.
        return ImmutableList.of(channel);
    }

    @Override
    public final List<NotificationEvent> createNotificationEvents(@NonNull final NotificationData data) {
        // The content event ties a tap on the notification to ACTION_OPEN_APP, the only action
        // onNotificationEvent acts on.
        return ImmutableList.of(
                NotificationEvent.createContentEvent(data, ACTION_OPEN_APP)
        );
    }

    @NonNull
    @Override
    public final NotificationCompat.Builder createNotificationView(@NonNull final NotificationData data, @NonNull final NotificationCompat.Builder builder) {
        // Bundle.getString gives null when alert_text is absent, and the notification then has no
        // body text.
        final String text = data.getData().getString("alert_text");

        // The expanded form shows the full alert through the big-text style, while setContentText
        // supplies the collapsed one-line form.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(text);
        style.setBigContentTitle(defaultName);

        // Same icon resource id as ZalleVexNotificationViewConfig.defaultIcon.
        builder.setSmallIcon(2131231727);
        builder.setColor(this.accentColor);
        builder.setContentText(text);
        builder.setStyle(style);
        builder.setContentTitle(defaultName);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // Auto-cancel removes the notification from the shade once the user taps it.
        builder.setAutoCancel(true);
        return builder;
    }

    private static final String ACTION_OPEN_APP = "open_application";

    @Override
    public final void onNotificationDismissed(@NonNull Context context, @NonNull NotificationData data) { }

    @Override
    public final boolean onNotificationEvent(@NonNull Context context, @NonNull String action, @NonNull NotificationData data) {
        if (ACTION_OPEN_APP.equals(action)) {
            final Intent intent = new Intent(this.context, HCDashActivity.class);
            // NEW_TASK with CLEAR_TASK makes the dashboard the only activity in a fresh task;
            // NEW_TASK is also needed to start an activity from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
            return true;
        }
        // Unmatched actions return false so the caller can tell the event was not handled.
        Logger.log("Action event not handled: %s", action);
        return false;
    }
}
