package com.dordatix.android.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone Wi-Fi helper screens: asking to turn Wi-Fi on opens the explain screen, whose
 * button opens the system Wi-Fi picker; the screen closes when the user comes back, and once the app's
 * own screen is in front again the state is polled: Wi-Fi on is a success, still off after 10 s is a
 * timeout (3). A second request for the same state while the screen is up opens nothing more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExplainEnableWifiJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private final List<String> results = new ArrayList<>();

    private final WifiEnablerCompat.Listener listener = new WifiEnablerCompat.Listener() {
        @Override public void onSuccess(boolean state) {
            results.add("on=" + state);
        }

        @Override public void onFailure(int code) {
            results.add("failed " + code);
        }
    };

    /** Asks for Wi-Fi, goes through the explain screen and the system picker, and comes back. */
    private void askAndComeBack(boolean turnedOnMeanwhile) {
        wifi.setWifiEnabled(false);
        ActivityController<Activity> caller = Robolectric.buildActivity(Activity.class).setup();
        WifiEnablerCompat enabler = new WifiEnablerCompat(app);

        enabler.enable(true, listener);
        Intent explain = shadowOf(app).getNextStartedActivity();
        assertEquals(ExplainEnableWifiActivity.class.getName(), explain.getComponent().getClassName());
        assertTrue(explain.getBooleanExtra("com.dordatix.android.wifi.EXTRA_ENABLING", false));
        enabler.enable(true, listener);
        assertNull("a second request opened another screen", shadowOf(app).getNextStartedActivity());

        caller.pause();
        ActivityController<ExplainEnableWifiActivity> screen = Robolectric.buildActivity(ExplainEnableWifiActivity.class, explain).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(screen.get()).getNextStartedActivity().getAction());

        // In the system picker, then back: the explain screen closes and the caller is in front again.
        wifi.setWifiEnabled(turnedOnMeanwhile);
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
        screen.pause();
        caller.resume();
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    }

    @Test
    public void wifiTurnedOnInThePickerIsASuccess() {
        askAndComeBack(true);
        assertEquals(List.of("on=true"), results);
    }

    @Test
    public void wifiStillOffIsATimeout() {
        askAndComeBack(false);
        assertEquals(List.of("failed 3"), results);
    }
}
