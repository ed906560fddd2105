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
import android.os.Looper;

import com.dordatix.android.push.PushTokenJobTest;
import com.dordatix.android.push.services.FCMListenerService;
import com.dordatix.zallevex.DashboardJobTest;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.DashboardDataView;
import com.google.firebase.messaging.RemoteMessage;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.cloud.CloudApiServer;

/**
 * Notification display and actions: an alert push that reaches the app's messaging service
 * posts the alert; tapping it starts the app's trampoline activity, which hands the event to the
 * alert handler: the alert goes away and the dashboard opens with the station's readings.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTapJobTest {

    static final String CHANNEL = "com.dordatix.zallevex.notification.simple_alert";

    private CloudApiServer api;
    private Application app;
    private android.app.NotificationManager system;

    @Before
    public void setUp() throws Exception {
        api = CloudApiServer.start();
        DashboardJobTest.accountWithStation(api);
        app = RuntimeEnvironment.getApplication();
        system = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * Hands an alert push to the app's messaging service as Firebase does, and returns the intent
     * that a tap on the posted alert starts.
     */
    private Intent alertTap() {
        FCMListenerService service = Robolectric.buildService(FCMListenerService.class).create().get();
        // Robolectric's shadow cannot look up a null channel group (a device answers null), so the
        // alert channel the application created gets one.
        system.createNotificationChannelGroup(new android.app.NotificationChannelGroup("home", "Home"));
        android.app.NotificationChannel channel = system.getNotificationChannel(CHANNEL);
        channel.setGroup("home");
        system.createNotificationChannel(channel);
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("push_type", "alert")
                .addData("alert", "CO2 is high in the nursery")
                .build());
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf(system).getAllNotifications();
        assertEquals(1, posted.size());
        assertTrue(shadowOf(posted.get(0).contentIntent).isActivityIntent());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(NotificationForegroundActionReceiver.class.getName(), tap.getComponent().getClassName());
        return tap;
    }

    @Test
    public void tappingAnAlertOpensTheDashboardWithTheStationsReadings() throws Exception {
        PushTokenJobTest.playServicesToken(app, "token-1");
        HCDashActivity launched = DashboardJobTest.signedInDashboard();
        // The user leaves the app; the alert comes later.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(launched);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(launched);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the launcher's dashboard started is not the tap's
        }
        Intent tap = alertTap();

        NotificationForegroundActionReceiver trampoline =
                Robolectric.buildActivity(NotificationForegroundActionReceiver.class, tap).setup().get();
        assertTrue(trampoline.isFinishing());
        assertEquals(0, shadowOf(system).getAllNotifications().size());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opened nothing", opened);
        assertEquals(HCDashActivity.class.getName(), opened.getComponent().getClassName());

        HCDashActivity dash = DashboardJobTest.awaitDashboard(Robolectric.buildActivity(HCDashActivity.class, opened).setup().get());
        assertEquals("Nursery", dash.dashboard.getRoom(0).name);
        assertEquals("22.5 °C", DashboardJobTest.text(dash.findViewById(R.id.dashboard_view_criteria_view_temperature)));
        assertEquals("1500 ppm", DashboardJobTest.text(dash.findViewById(R.id.dashboard_view_criteria_view_air)));
    }

    @Test
    public void aTapReplayedFromRecentsRestartsTheLauncherInsteadOfTheEvent() throws Exception {
        DashboardJobTest.signedInDashboard();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the launcher's dashboard started is not the tap's
        }
        Intent tap = alertTap();
        tap.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

        Robolectric.buildActivity(NotificationForegroundActionReceiver.class, tap).setup();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(launcher.getComponent(), opened.getComponent());
        // The event was not replayed: the alert stays.
        assertEquals(1, shadowOf(system).getAllNotifications().size());
    }

    @Test
    public void anIntentNotMadeByTheNotificationIsIgnored() {
        Intent forged = new Intent(app, NotificationForegroundActionReceiver.class).setAction("other");
        Robolectric.buildActivity(NotificationForegroundActionReceiver.class, forged).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
