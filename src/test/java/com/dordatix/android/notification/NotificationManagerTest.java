package com.dordatix.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Notification display and actions: a notification is posted with its background action, and the
 * action, sent back as the receiver gets it, reaches the owning handler, which consumes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationManagerTest {

    static final class AlertHandler extends NotificationHandler {
        final List<String> events = new ArrayList<>();

        @Override
        public List<NotificationChannel> createNotificationChannels(Context context) {
            NotificationChannel channel = new NotificationChannel("alerts", "Alerts", android.app.NotificationManager.IMPORTANCE_DEFAULT);
            // Robolectric's shadow cannot look up a null channel group, so the channel gets one.
            channel.setGroup("home");
            return Arrays.asList(channel);
        }

        @Override
        public String createNotificationChannelId(NotificationData data) {
            return "alerts";
        }

        @Override
        public List<NotificationEvent> createNotificationEvents(NotificationData data) {
            return Arrays.asList(
                    NotificationEvent.createContentEvent(data, "open"),
                    NotificationEvent.createBackgroundEvent(data, "ack", android.R.string.ok));
        }

        @Override
        public NotificationCompat.Builder createNotificationView(NotificationData data, NotificationCompat.Builder builder) {
            return builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentText(data.getData().getString("alert_text"));
        }

        @Override
        public boolean onNotificationEvent(Context context, String action, NotificationData data) {
            events.add(action + ":" + data.getData().getString("alert_text"));
            return true;
        }

        @Override
        public void onNotificationDismissed(Context context, NotificationData data) {
            events.add("dismissed");
        }
    }

    private Context context;
    private android.app.NotificationManager system;
    private NotificationManager manager;
    private AlertHandler handler;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        system = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        system.createNotificationChannelGroup(new android.app.NotificationChannelGroup("home", "Home"));
        NotificationViewConfig config = new NotificationViewConfig() { };
        manager = new NotificationModule().provideNotificationManager(context,
                new NotificationModule().provideNotificationHelper(context, config));
        handler = new AlertHandler();
        manager.addHandler(handler);
    }

    @Test
    public void postedNotificationCarriesItsActionAndTheActionReachesTheHandler() {
        NotificationData data = new NotificationData("co2 high");
        data.getData().putString("alert_text", "co2 high");
        manager.notify(data, AlertHandler.class);

        List<Notification> posted = shadowOf(system).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("alerts", notification.getChannelId());
        assertEquals(1, notification.actions.length);
        assertNotNull(notification.contentIntent);

        // The action's intent is what NotificationBackgroundActionReceiver gets: read the event
        // back out of it, as the receiver does after the parcel round trip.
        PendingIntent actionIntent = notification.actions[0].actionIntent;
        Intent intent = shadowOf(actionIntent).getSavedIntent();
        assertTrue(shadowOf(actionIntent).isService());
        assertEquals(NotificationBackgroundActionReceiver.class.getName(), intent.getComponent().getClassName());
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.getExtras().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        android.os.Bundle extras = android.os.Bundle.CREATOR.createFromParcel(parcel);
        extras.setClassLoader(NotificationEvent.class.getClassLoader());
        NotificationEvent event = extras.getParcelable("com.dordatix.notification.EVENT_DATA");
        assertEquals("ack", event.getAction());

        manager.handleNotificationEvent(event.getNotificationData(), event);

        assertEquals(Arrays.asList("ack:co2 high"), handler.events);
        assertEquals(0, shadowOf(system).getAllNotifications().size());
    }

    @Test
    public void sameDataIdKeepsOneNotificationId() {
        NotificationData first = new NotificationData("same");
        manager.notify(first, AlertHandler.class);
        NotificationData second = new NotificationData("same");
        manager.notify(second, AlertHandler.class);
        assertEquals(first.getNotificationId(), second.getNotificationId());
        assertEquals(1, shadowOf(system).getAllNotifications().size());
    }
}
