package com.dordatix.zallevex.install.hardware;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dordatix.zallevex.DashboardJobTest;
import com.dordatix.zallevex.HCDashActivity;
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
 * configuration, whose workflow starts at the introduction.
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
        ConfigureWifiActivity activity = Robolectric.buildActivity(ConfigureWifiActivity.class, wifi).setup().get();

        InstallScreens.screen(((ConfigureWifiInteractorImpl) activity.interactor).viewManager, HardwareIntroductionController.class);
    }
}
