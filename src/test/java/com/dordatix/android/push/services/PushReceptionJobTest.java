package com.dordatix.android.push.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.dordatix.android.notification.NotificationManager;
import com.dordatix.android.notification.NotificationModule;
import com.dordatix.android.pulling.KitDataHandlers;
import com.dordatix.android.push.PushDispatcher;
import com.dordatix.android.push.PushModule;
import com.dordatix.android.push.PushModule_ProvideNotificationDispatcherFactory;
import com.dordatix.base.peltavan.KitStateGraph;
import com.dordatix.zallevex.notification.SimpleAlertNotificationHandler;
import com.dordatix.zallevex.notification.ZalleVexNotificationViewConfig;
import com.dordatix.zallevex.push.AlertPushHandler;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Push reception and dispatch: a message as Firebase hands it to the app's messaging service goes
 * through the push dispatcher to the alert handler registered for its type (wired as the
 * application component and ZalleVexApplication wire them), which posts the alert and refreshes
 * the homes from the cloud API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushReceptionJobTest {

    private KitStateGraph graph;
    private android.app.NotificationManager system;
    private FCMListenerService service;

    @Before
    public void setUp() throws Exception {
        graph = KitStateGraph.start();
        // The app's state before the push: signed in, no home loaded yet.
        graph.setHomes();
        KitDataHandlers.register(graph);
        Context context = graph.context;
        system = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationModule notificationModule = new NotificationModule();
        NotificationManager notificationManager = notificationModule.provideNotificationManager(context,
                notificationModule.provideNotificationHelper(context, new ZalleVexNotificationViewConfig()));
        PushDispatcher pushDispatcher = PushModule_ProvideNotificationDispatcherFactory.provideNotificationDispatcher(new PushModule());
        AlertPushHandler alertPushHandler = new AlertPushHandler(context, notificationManager, graph.dispatcher);
        pushDispatcher.registerHandler("alert", alertPushHandler);
        pushDispatcher.registerHandler("snapshot", alertPushHandler);
        notificationManager.addHandler(new SimpleAlertNotificationHandler(context));
        // Robolectric's shadow cannot look up a null channel group (a device answers null), so the
        // alert channel gets one.
        system.createNotificationChannelGroup(new android.app.NotificationChannelGroup("home", "Home"));
        android.app.NotificationChannel channel = system.getNotificationChannel("com.dordatix.zallevex.notification.simple_alert");
        channel.setGroup("home");
        system.createNotificationChannel(channel);
        service = Robolectric.buildService(FCMListenerService.class).get();
        service.pushDispatcher = pushDispatcher;
    }

    @After
    public void tearDown() {
        graph.stop();
    }

    private void receive(RemoteMessage message) throws InterruptedException {
        service.onMessageReceived(message);
        shadowOf(Looper.getMainLooper()).idle();
        KitStateGraph.drain();
    }

    @Test
    public void anAlertPushPostsTheAlertAndRefreshesTheHomes() throws Exception {
        graph.api.addHome(graph.account, "home-1", "Home");
        assertNull(graph.home("home-1"));

        receive(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("push_type", "alert")
                .addData("alert", "CO2 is high in the bedroom")
                .build());

        List<Notification> posted = shadowOf(system).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("com.dordatix.zallevex.notification.simple_alert", notification.getChannelId());
        assertEquals("CO2 is high in the bedroom",
                String.valueOf(notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT)));
        KitStateGraph.waitFor("the homes were not refreshed", () -> graph.home("home-1") != null);
    }

    @Test
    public void aSnapshotPushTakesTheAlertPathAndAnUnknownTypePostsNothing() throws Exception {
        receive(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("push_type", "unknown_type")
                .addData("alert", "ignored")
                .build());
        assertEquals(0, shadowOf(system).getAllNotifications().size());

        receive(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("push_type", "snapshot")
                .addData("alert", "Someone at the door")
                .build());
        assertEquals(1, shadowOf(system).getAllNotifications().size());
    }

    @Test
    public void anAlertPushWithoutItsTextPostsNothingButStillRefreshes() throws Exception {
        graph.api.addHome(graph.account, "home-1", "Home");
        receive(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("push_type", "alert")
                .build());
        assertEquals(0, shadowOf(system).getAllNotifications().size());
        KitStateGraph.waitFor("the homes were not refreshed", () -> graph.home("home-1") != null);
    }
}
