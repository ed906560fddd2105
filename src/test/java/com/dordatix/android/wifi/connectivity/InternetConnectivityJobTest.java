package com.dordatix.android.wifi.connectivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.wifi.ExplainEnableWifiActivity;
import com.dordatix.android.wifi.WifiManagerCompat;
import com.dordatix.zallevex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The connectivity dialog: below API 29 WifiManagerCompat opens the app's own Wi-Fi screen,
 * a bottom sheet with the Wi-Fi switch, the current connection and the networks in range, read again
 * every 5 s. Tapping the Wi-Fi row asks to turn Wi-Fi off through the explain screen; once the user
 * is back with Wi-Fi off, the sheet shows the switch off, no connection and no networks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InternetConnectivityJobTest {

    private static ScanResult network(String ssid, int level, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = "24:a4:3c:00:00:0" + (-level / 10);
        result.level = level;
        result.capabilities = capabilities;
        return result;
    }

    @Test
    public void showsTheNetworksInRangeAndTurnsWifiOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The app's Wi-Fi informer is shared by the whole process: a fresh one follows this phone.
        ReflectionHelpers.setStaticField(Class.forName("com.dordatix.android.wifi.WifiNetworkInformerCompat"), "instance", null);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setScanResults(List.of(network("Cafe", -70, "[ESS]"), network("Home", -50, "[WPA2-PSK-CCMP][ESS]")));

        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            WifiManagerCompat.openWifiSettings(app);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(InternetConnectivityActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<InternetConnectivityActivity> screen = Robolectric.buildActivity(InternetConnectivityActivity.class, opened).setup();

        // The phone is on "Home": the network callback tells the app, the next 5 s poll shows it.
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("Home");
        shadowOf(home).setSupplicantState(SupplicantState.COMPLETED);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).setTransportInfo(home);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            callback.onCapabilitiesChanged(ShadowNetwork.newInstance(1), capabilities);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        InternetConnectivityDialog dialog = (InternetConnectivityDialog) screen.get().getSupportFragmentManager().findFragmentByTag("InternetConnectivityDialog");
        InternetConnectivityStatusView sheet = dialog.statusView;
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(sheet.enableView.wifiSwitch.isChecked());
        assertEquals("Home: Connected", sheet.infoView.statusText.getText().toString());
        RecyclerView list = sheet.scanView.findViewById(R.id.view_scan_results_list);
        // Strongest network first (the list scrolls within its area).
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < sheet.scanView.adapter.getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            ScanResultView row = (ScanResultView) list.findViewHolderForAdapterPosition(i).itemView;
            shown.add(row.ssidView.getText().toString());
        }
        assertEquals(List.of("Home", "Cafe"), shown);

        // Tapping the Wi-Fi row asks to turn it off; the user does so and comes back.
        sheet.enableView.performClick();
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(ExplainEnableWifiActivity.class.getName(), ask.getComponent().getClassName());
        assertFalse(ask.getBooleanExtra("com.dordatix.android.wifi.EXTRA_ENABLING", true));
        screen.pause();
        wifi.setWifiEnabled(false);
        screen.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(sheet.enableView.wifiSwitch.isChecked());
        assertEquals(View.VISIBLE, sheet.enableView.wifiSwitch.getVisibility());
        assertEquals(app.getString(R.string.LWI__NOT_CONNECTED), sheet.infoView.statusText.getText().toString());
        assertEquals(0, sheet.scanView.adapter.getItemCount());
        assertEquals(View.VISIBLE, sheet.scanView.placeholder.getVisibility());
    }
}
