package com.dordatix.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.notification.SimpleAlertNotificationHandler;
import com.dordatix.zallevex.notification.ZalleVexNotificationViewConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Notification display and actions: an alert posted through the notification manager (wired as the
 * application component wires it, with the app's alert handler) carries a content intent; tapping
 * it opens the trampoline activity, which hands the event to the alert handler: the dashboard
 * opens and the alert goes away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationTapJobTest {

    static final String CHANNEL = "com.dordatix.zallevex.notification.simple_alert";
    static NotificationManager manager;

    /** The trampoline, given the manager that the activity component injects. */
    public static class Trampoline extends NotificationForegroundActionReceiver {
        @Override
        protected void inject() {
            notificationManager = manager;
        }
    }

    private Application app;
    private android.app.NotificationManager system;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        system = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationModule module = new NotificationModule();
        manager = module.provideNotificationManager(app, module.provideNotificationHelper(app, new ZalleVexNotificationViewConfig()));
        manager.addHandler(new SimpleAlertNotificationHandler(app));
        // Robolectric's shadow cannot look up a null channel group (a device answers null), so the
        // alert channel gets one.
        system.createNotificationChannelGroup(new android.app.NotificationChannelGroup("home", "Home"));
        android.app.NotificationChannel channel = system.getNotificationChannel(CHANNEL);
        if (channel == null) {
            channel = new SimpleAlertNotificationHandler(app).createNotificationChannels(app).get(0);
        }
        channel.setGroup("home");
        system.createNotificationChannel(channel);
    }

    private Intent postAlertAndTakeItsContentIntent() {
        NotificationData data = new NotificationData("window open");
        data.getData().putString("alert_text", "window open");
        manager.notify(data, SimpleAlertNotificationHandler.class);
        List<Notification> posted = shadowOf(system).getAllNotifications();
        assertEquals(1, posted.size());
        assertNotNull(posted.get(0).contentIntent);
        assertTrue(shadowOf(posted.get(0).contentIntent).isActivityIntent());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(NotificationForegroundActionReceiver.class.getName(), tap.getComponent().getClassName());
        return new Intent(tap).setClass(app, Trampoline.class);
    }

    @Test
    public void tappingTheAlertOpensTheDashboardAndClearsTheAlert() {
        Intent tap = postAlertAndTakeItsContentIntent();

        Trampoline trampoline = Robolectric.buildActivity(Trampoline.class, tap).setup().get();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opened nothing", opened);
        assertEquals(HCDashActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(trampoline.isFinishing());
        assertEquals(0, shadowOf(system).getAllNotifications().size());
    }

    @Test
    public void aTapReplayedFromRecentsRestartsTheLauncherInsteadOfTheEvent() {
        Intent tap = postAlertAndTakeItsContentIntent();
        tap.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

        Robolectric.buildActivity(Trampoline.class, tap).setup();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(launcher.getComponent(), opened.getComponent());
        // The event was not replayed: the alert stays.
        assertEquals(1, shadowOf(system).getAllNotifications().size());
    }

    @Test
    public void anIntentNotMadeByTheNotificationIsIgnored() {
        Intent forged = new Intent(app, Trampoline.class).setAction("other");
        Robolectric.buildActivity(Trampoline.class, forged).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
