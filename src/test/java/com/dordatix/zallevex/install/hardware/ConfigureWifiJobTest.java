package com.dordatix.zallevex.install.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.installer.wac.block.AccessoryRun;
import com.dordatix.installer.android.context.InstallerRuntimeConfigContainer;
import com.dordatix.installer.wac.block.warn.DefaultPleaseSelectDialogWarningController;
import com.dordatix.runtimeconfig.RuntimeConfig;
import com.dordatix.zallevex.DaggerZalleVexApplication_HiltComponents_SingletonC;
import com.dordatix.zallevex.DashboardJobTest;
import com.dordatix.zallevex.ZalleVexApplication;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.install.hardware.product_install.PelbeRioController;
import com.dordatix.zallevex.install.hardware.touchstation.TouchStationController;
import com.dordatix.zallevex.install.hardware.error.ShowWacErrorController;
import com.dordatix.zallevex.install.hardware.introduction.HardwareIntroductionController;
import com.dordatix.zallevex.install.hardware.outro.HardwareOutroController;
import com.dordatix.zallevex.install.hardware.wifi.AskValidWifiController;
import com.dordatix.zallevex.install.hardware.wifi.AskWifiPasswordController;
import com.dordatix.zallevex.install.wifi.ConfigureWifiActivity;
import com.dordatix.zallevex.install.wifi.ConfigureWifiInteractorImpl;
import com.dordatix.zallevex.menu.DrawerMenuJobTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import stubs.accessory.AccessoryServer;
import stubs.cloud.CloudApiServer;
import stubs.station.StationServer;

/**
 * The Wi-Fi change of a station: the dashboard drawer's Wi-Fi entry opens the Wi-Fi
 * configuration, whose workflow goes from the introduction and the touch-station step to the search for
 * the station over Bluetooth (as far as Robolectric's Bluetooth goes: no station answers there), or,
 * where the app's runtime configuration says not to use Bluetooth, through the accessory setup (WAC)
 * and the netcom search over the network to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigureWifiJobTest {

    private static final String STATION = "70:ee:50:00:00:01";
    private CloudApiServer api;

    @Before
    public void setUp() throws Exception {
        api = CloudApiServer.start();
        CloudApiServer.Account account = api.addAccount(DashboardJobTest.MAIL, DashboardJobTest.PASSWORD);
        api.upload(api.addStation(account, STATION, "Office"), System.currentTimeMillis() / 1000 - 300, 21f, 650, 45, 40);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void theDrawersWifiEntryStartsTheWifiConfiguration() throws Exception {
        HCDashActivity dash = DashboardJobTest.signedInDashboard();
        Intent wifi = DrawerMenuJobTest.tap(dash, 2);
        assertEquals(ConfigureWifiActivity.class.getName(), wifi.getComponent().getClassName());
        // The phone's permissions were granted and its Bluetooth is on.
        shadowOf(dash.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ConfigureWifiActivity activity = Robolectric.buildActivity(ConfigureWifiActivity.class, wifi).setup().get();
        HardwareViewManager screens = ((ConfigureWifiInteractorImpl) activity.interactor).viewManager;

        InstallScreens.tap(InstallScreens.screen(screens, HardwareIntroductionController.class), R.id.hardware_introduction_start_button);
        InstallScreens.tap(InstallScreens.screen(screens, TouchStationController.class), R.id.touch_station_next_button);
        // The station is looked for over Bluetooth, behind the progress screen.
        InstallScreens.screen(screens, PelbeRioController.class);
    }

    /**
     * With the app's runtime configuration set to not use Bluetooth, the Wi-Fi change goes over the
     * network: the phone, on the office network, is accepted, the user types that network's
     * password and is warned to pick the station in the system's list; the system joins the
     * station's access point, where the accessory setup gives the station the office network and
     * its password. With a wrong password the station is not found on the office network and the
     * setup's error leads back to the touch-station step; with the right one the setup finds it
     * there under its new name. The station of the account is then found over mDNS and reached over
     * TCP (its secure link), and the last screen's button ends the Wi-Fi change.
     */
    @Test
    public void theWifiChangeOverTheNetworkMovesTheStationToTheOfficeNetwork() throws Exception {
        // The app's Wi-Fi informer is shared by the whole process: a fresh one follows this phone.
        ReflectionHelpers.setStaticField(Class.forName("com.dordatix.android.wifi.WifiNetworkInformerCompat"), "instance", null);
        RuntimeConfig config = ((DaggerZalleVexApplication_HiltComponents_SingletonC)
                ((ZalleVexApplication) RuntimeEnvironment.getApplication()).generatedComponent()).runtimeConfig();
        config.set(InstallerRuntimeConfigContainer.canInstallOverBluetooth, InstallerRuntimeConfigContainer.CanInstallOverBluetooth.FALSE);
        config.save();
        // The station of the account, announced on the network, and waiting for its new network on
        // its own access point.
        StationServer station = StationServer.start();
        station.announce("Office", STATION);
        AccessoryServer accessory = AccessoryServer.start("ZalleVex-000001", STATION, null);
        accessory.addNetwork("home", "secret");
        accessory.addNetwork("office", "office-pass");
        try {
            HCDashActivity dash = DashboardJobTest.signedInDashboard();
            Intent wifi = DrawerMenuJobTest.tap(dash, 2);
            shadowOf(dash.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            ConfigureWifiActivity activity = Robolectric.buildActivity(ConfigureWifiActivity.class, wifi).setup().get();
            HardwareViewManager screens = ((ConfigureWifiInteractorImpl) activity.interactor).viewManager;

            InstallScreens.tap(InstallScreens.screen(screens, HardwareIntroductionController.class), R.id.hardware_introduction_start_button);
            TouchStationController touch = InstallScreens.screen(screens, TouchStationController.class);
            InstallScreens.tap(touch, R.id.touch_station_next_button);
            Network accessPoint = accessPoint("ZalleVex-000001", STATION);
            // A wrong password: the station cannot join the office network and is not found there.
            BlockController error = changeWifi(screens, "office-typo", accessPoint);
            assertTrue("shown: " + error, error instanceof ShowWacErrorController);
            assertEquals("office-typo", accessory.configuredPassword());
            assertNull(accessory.joinedSsid());
            // The user goes back to the touch-station step, touches the station and tries again.
            InstallScreens.tap(error, R.id.view_wac_error_button);
            touch = InstallScreens.screen(screens, TouchStationController.class, touch);
            InstallScreens.tap(touch, R.id.touch_station_next_button);
            BlockController outro = changeWifi(screens, "office-pass", accessPoint);
            assertEquals("office", accessory.joinedSsid());
            assertEquals("office-pass", accessory.configuredPassword());
            assertTrue(accessory.isConfigured());
            assertEquals("the station was not reached over the network", 1, station.pings());
            assertTrue("shown: " + outro, outro instanceof HardwareOutroController);
            ViewGroup outroView = (ViewGroup) outro.getView();
            outroView.getChildAt(outroView.getChildCount() - 1).performClick();
            for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("the Wi-Fi change did not end", activity.isFinishing());
        } finally {
            accessory.stop();
            station.stop();
        }
    }

    /**
     * From the check of the phone's Wi-Fi (the phone is on the office network) through the password
     * typed and the warning to pick the station in the system's list, which the system joins; the
     * accessory setup, then the search for the station, run behind the progress screen, the phone's
     * clock five times faster (the setup waits on the office network). Returns the screen shown next.
     */
    private static BlockController changeWifi(HardwareViewManager screens, String typed, Network accessPoint) throws Exception {
        AskValidWifiController phoneWifi = InstallScreens.screen(screens, AskValidWifiController.class);
        HardwareInstallJobTest.joinWifi("office");
        for (int i = 0; i < 300 && phoneWifi.state != 1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("the phone's Wi-Fi was not accepted", 1, phoneWifi.state);
        phoneWifi.view.retryButton.button.performClick();
        AskWifiPasswordController password = InstallScreens.screen(screens, AskWifiPasswordController.class);
        ((EditText) password.getView().findViewById(R.id.wifi_ask_password_password)).setText(typed);
        InstallScreens.tap(password, R.id.wifi_ask_password_submit);
        InstallScreens.tap(InstallScreens.screen(screens, DefaultPleaseSelectDialogWarningController.class), R.id.instruction_next_button);
        Object progress = InstallScreens.screen(screens, PelbeRioController.class);
        Set<ConnectivityManager.NetworkCallback> told = Collections.newSetFromMap(new IdentityHashMap<>());
        for (int i = 0; i < 1500 && screens.getController() == progress; i++) {
            systemJoins(accessPoint, told);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return InstallScreens.screen(screens, BlockController.class, progress);
    }

    /**
     * The station's access point, which the system joins besides the network the phone is on; the
     * phone's Wi-Fi address, where the app binds its mDNS, is loopback.
     */
    private static Network accessPoint(String ssid, String bssid) {
        WifiInfo legacy = ShadowWifiInfo.newInstance();
        shadowOf(legacy).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(legacy);
        Network network = ShadowNetwork.newInstance(100);
        shadowOf(connectivity()).setNetworkCapabilities(network, AccessoryRun.wifiCapabilities(ssid, bssid));
        return network;
    }

    /** Tells the app's network callbacks registered since the last time that the phone is on the network. */
    private static void systemJoins(Network network, Set<ConnectivityManager.NetworkCallback> told) {
        ConnectivityManager connectivity = connectivity();
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            if (told.add(callback)) {
                callback.onAvailable(network);
                callback.onCapabilitiesChanged(network, connectivity.getNetworkCapabilities(network));
            }
        }
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
