package com.dordatix.zallevex.install.hardware;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;

import android.content.Intent;

import com.dordatix.zallevex.DashboardJobTest;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.install.hardware.product_install.PelbeRioController;
import com.dordatix.zallevex.install.hardware.touchstation.TouchStationController;
import com.dordatix.zallevex.install.hardware.introduction.HardwareIntroductionController;
import com.dordatix.zallevex.install.wifi.ConfigureWifiActivity;
import com.dordatix.zallevex.install.wifi.ConfigureWifiInteractorImpl;
import com.dordatix.zallevex.menu.DrawerMenuJobTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudApiServer;

/**
 * Job 33, the Wi-Fi change of a station: the dashboard drawer's Wi-Fi entry opens the Wi-Fi
 * configuration, whose workflow goes from the introduction and the touch-station step to the search for
 * the station over Bluetooth (as far as Robolectric's Bluetooth goes: no station answers there).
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
}
