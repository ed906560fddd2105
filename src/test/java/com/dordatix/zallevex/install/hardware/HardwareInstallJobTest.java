package com.dordatix.zallevex.install.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.dordatix.installer.android.block.activation.defaultview.DefaultExplainActivationController;
import com.dordatix.installer.android.block.activation.defaultview.DefaultShowSettingActivationController;
import com.dordatix.installer.android.block.permissions.defaultview.DefaultExplainPermissionController;
import com.dordatix.installer.android.block.permissions.defaultview.DefaultShowPermissionErrorController;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.installer.wac.block.AccessoryRun;
import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.DashboardJobTest;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.install.hardware.introduction.HardwareIntroductionController;
import com.dordatix.zallevex.install.hardware.invitation.choice.ShouldRequestInvitationController;
import com.dordatix.zallevex.install.hardware.product_install.PelbeRioController;
import com.dordatix.zallevex.install.hardware.touchstation.TouchStationController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.cloud.CloudApiServer;

/**
 * The station install: signed in with no station, the launcher's routing opens the install,
 * whose workflow shows the invitation-or-new-install choice, for a new install the introduction, then
 * the phone checks: the Bluetooth permission explained and asked (the location was granted before),
 * and the Bluetooth, off, to turn on; then the touch-station step and the search for the station over
 * Bluetooth. With no permission granted before, the Bluetooth permission and the location are asked
 * one after the other; the station stand-in, found by the discovery and its service by SDP, serves
 * the RFCOMM socket the app opens: the app's link (iAP frames over the socket) answers its ping, the
 * install shows the station connected and reads its MAC address over the link; the station logs in
 * at the cloud, is installed nowhere, gets the country and time zone and has no network yet: the
 * install lists the two networks it scans, the station rejects the first password typed and the
 * install says so, scans again and takes the network with the right password, which the station
 * joins, checks and keeps; the link is closed, the station associated, placed and named, and the
 * dashboard shows it. With the app's
 * runtime configuration set to install over the network (the station stand-in announced on it), the
 * touch-station step leads to the check of the phone's Wi-Fi instead; the network the phone is on is
 * taken, its password typed, and the accessory setup warns the user to pick the station in the
 * system's list; its button leads to the setup's progress screen, behind which the phone joins the
 * station's access point, sends it the home network and comes back home. With a mistyped password
 * the station never shows up there: the setup's error leads back to the touch-station step, and
 * the network is taken again with the right password; the station, announced
 * there, is found by its MAC address and connected to; it logs in at the cloud, gets the newer
 * firmware the cloud has for it, restarts and is found again, gets the country and time zone, is
 * associated with the account and placed; the user names it and picks its profile, and the
 * dashboard, after the first-run tutorial it opens over itself, shows it with the overheating
 * warning the install asks for. The drawer's install entry
 * (signed in with a station) shows the same workflow, and leaving it goes back to the dashboard.
 * A station the cloud holds in another account's home is reset once the user confirms it, and the
 * install goes on, the confirmation closed, to the dashboard with the station in the user's home.
 */
@RunWith(RobolectricTestRunner.class)
public class HardwareInstallJobTest {

    private CloudApiServer api;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
        // The app's Wi-Fi informer is kept for the process from the first screen that asks for it,
        // with that application's connectivity; each test's application starts without one, as a
        // new process does.
        java.lang.reflect.Field informer = Class.forName("com.dordatix.android.wifi.WifiNetworkInformerCompat").getDeclaredField("instance");
        informer.setAccessible(true);
        informer.set(null, null);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * Signs in on a first run, opens the launcher and starts the install its routing asks for; the
     * user picks a new install and starts it from the introduction.
     */
    static HardwareInstallActivity installFromLauncher() throws Exception {
        HCDashActivity dash = DashboardJobTest.firstRunLauncher(Bundle.EMPTY).get();
        for (int i = 0; i < 300 && shadowOf(dash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Intent install = shadowOf(dash).getNextStartedActivity();
        assertNotNull("the launcher started nothing", install);
        assertEquals(HardwareInstallActivity.class.getName(), install.getComponent().getClassName());
        HardwareInstallActivity activity = Robolectric.buildActivity(HardwareInstallActivity.class, install).setup().get();
        HardwareViewManager screens = activity.interactor.viewManager;
        InstallScreens.tap(InstallScreens.screen(screens, ShouldRequestInvitationController.class), R.id.should_request_new_install);
        InstallScreens.tap(InstallScreens.screen(screens, HardwareIntroductionController.class), R.id.hardware_introduction_start_button);
        return activity;
    }

    @Test
    public void theLaunchersInstallAsksForAnInvitationOrANewInstall() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HardwareInstallActivity install = installFromLauncher();
        HardwareViewManager screens = install.interactor.viewManager;
        // The location was granted before; the Bluetooth permission is explained and asked.
        grantAsked(install, InstallScreens.screen(screens, DefaultExplainPermissionController.class));
        // The phone's Bluetooth is off: the install asks to turn it on.
        InstallScreens.screen(screens, DefaultExplainActivationController.class);
        // The user turns it on and goes on, touches the station and goes on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        InstallScreens.tap(InstallScreens.screen(screens, DefaultExplainActivationController.class), R.id.instruction_next_button);
        InstallScreens.tap(InstallScreens.screen(screens, TouchStationController.class), R.id.touch_station_next_button);
        // The phone can install over Bluetooth: the station is looked for there, behind the
        // install's progress screen.
        InstallScreens.screen(screens, PelbeRioController.class);
    }

    @Test
    public void aRefusedBluetoothPermissionShowsItsErrorWhoseButtonOpensTheAppsSettings() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HardwareInstallActivity install = installFromLauncher();
        HardwareViewManager screens = install.interactor.viewManager;
        // The user refuses the Bluetooth permission on the system's screen: the install says so.
        answerAsked(install, InstallScreens.screen(screens, DefaultExplainPermissionController.class), false);
        DefaultShowPermissionErrorController error = InstallScreens.screen(screens, DefaultShowPermissionErrorController.class);
        assertEquals(install.getString(R.string.LIA__ENABLE_BLUETOOTH_REFUSED_TITLE), error.errorView.titleView.getText().toString());
        assertEquals(install.getString(R.string.LIA__COM_ENABLE_BLUETOOTH_REFUSED_DETAILS), error.errorView.messageView.getText().toString());
        assertEquals(install.getString(R.string.LIA__SET_NEARBY_DEVICES), error.errorView.settingView.getText().toString());
        // Its button opens the app's page in the system's settings.
        InstallScreens.tap(error, R.id.open_settings_button);
        Intent settings = started(install, android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        assertEquals("package:" + install.getPackageName(), settings.getDataString());
        // The user grants it there and comes back: the install goes on with the Bluetooth, off.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(install);
        shadowOf(install.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(install);
        InstallScreens.screen(screens, DefaultExplainActivationController.class);
    }

    @Test
    public void withThePhonesLocationOffTheInstallShowsItsSettingAndGoesOnOnceItIsOn() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        android.location.LocationManager location = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(false);
        HardwareInstallActivity install = installFromLauncher();
        HardwareViewManager screens = install.interactor.viewManager;
        // The phone's location is off: the install asks to turn it on in the system's settings.
        BlockController off = InstallScreens.screen(screens, DefaultShowSettingActivationController.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(install.getString(R.string.LIA__GRANT_LOCATION_ACCESS_TITLE),
                ((android.widget.TextView) off.getView().findViewById(R.id.activation_error_title)).getText().toString());
        assertEquals(install.getString(R.string.LIA__GRANT_LOCATION_STEP_LOCATION_ON),
                ((android.widget.TextView) off.getView().findViewById(R.id.activation_error_setting)).getText().toString());
        InstallScreens.tap(off, R.id.open_settings_button);
        started(install, android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The user turns it on there and comes back to the install, which goes on.
        shadowOf(location).setLocationEnabled(true);
        install.onWindowFocusChanged(true);
        InstallScreens.screen(screens, TouchStationController.class);
    }

    @Test
    public void theInstallOverTheNetworkEndsOnTheDashboardWithTheNewStation() throws Exception {
        // The app's runtime configuration sends the install over the network, not Bluetooth.
        com.dordatix.runtimeconfig.RuntimeConfig config = ((com.dordatix.zallevex.DaggerZalleVexApplication_HiltComponents_SingletonC)
                ((com.dordatix.zallevex.ZalleVexApplication) RuntimeEnvironment.getApplication()).generatedComponent()).runtimeConfig();
        config.set(com.dordatix.installer.android.context.InstallerRuntimeConfigContainer.canInstallOverBluetooth,
                com.dordatix.installer.android.context.InstallerRuntimeConfigContainer.CanInstallOverBluetooth.FALSE);
        config.save();
        stubs.station.StationServer station = stubs.station.StationServer.start();
        // The station's Wi-Fi setup side: its own access point until it joins the home network.
        // The cloud has a newer firmware for the station's hardware than the one it runs.
        api.addFirmware(station.hardwareVersion, station.firmwareVersion + 1, 4096);
        AccessoryRun accessory = new AccessoryRun("home", "secret", "ZalleVex-000001", "70:ee:50:00:00:01", "70:EE:50:00:00:01");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            // This phone's Bluetooth is on.
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            HardwareInstallActivity install = installFromLauncher();
            HardwareViewManager screens = install.interactor.viewManager;
            grantAsked(install, InstallScreens.screen(screens, DefaultExplainPermissionController.class));
            BlockController touch = InstallScreens.screen(screens, TouchStationController.class);
            InstallScreens.tap(touch, R.id.touch_station_next_button);
            // The station is reached over the network: the install first checks the phone's Wi-Fi.
            com.dordatix.zallevex.install.hardware.wifi.AskValidWifiController wifi =
                    InstallScreens.screen(screens, com.dordatix.zallevex.install.hardware.wifi.AskValidWifiController.class);
            joinWifi("home");
            for (int i = 0; i < 300 && wifi.state != 1; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("the phone's Wi-Fi was not accepted", 1, wifi.state);
            // The user goes on with that network.
            wifi.view.retryButton.button.performClick();
            // The station is to join the phone's network: its password is asked.
            com.dordatix.zallevex.install.hardware.wifi.AskWifiPasswordController password =
                    InstallScreens.screen(screens, com.dordatix.zallevex.install.hardware.wifi.AskWifiPasswordController.class);
            ((android.widget.EditText) password.getView().findViewById(R.id.wifi_ask_password_password)).setText("secert");
            InstallScreens.tap(password, R.id.wifi_ask_password_submit);
            // The station is set up as an accessory: the user is warned to pick it in the system's list.
            BlockController warn = InstallScreens.screen(screens, com.dordatix.installer.wac.block.warn.DefaultPleaseSelectDialogWarningController.class);
            accessory.follow(install.interactor.wacManager);
            InstallScreens.tap(warn, R.id.instruction_next_button);
            // With a mistyped password the station cannot join the home network: the setup does
            // not find it there and says so, and the install goes back to the touch-station step.
            assertTrue("no setup error shown", accessory.awaitUntil(
                    () -> screens.getController() instanceof com.dordatix.zallevex.install.hardware.error.ShowWacErrorController, 120));
            assertEquals("secert", accessory.accessory.configuredPassword());
            InstallScreens.tap(InstallScreens.screen(screens, com.dordatix.zallevex.install.hardware.error.ShowWacErrorController.class), R.id.view_wac_error_button);
            InstallScreens.tap(InstallScreens.screen(screens, TouchStationController.class, touch), R.id.touch_station_next_button);
            // The same network again, with the right password this time.
            com.dordatix.zallevex.install.hardware.wifi.AskValidWifiController wifiAgain =
                    InstallScreens.screen(screens, com.dordatix.zallevex.install.hardware.wifi.AskValidWifiController.class, wifi);
            for (int i = 0; i < 300 && wifiAgain.state != 1; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("the phone's Wi-Fi was not accepted again", 1, wifiAgain.state);
            wifiAgain.view.retryButton.button.performClick();
            password = InstallScreens.screen(screens, com.dordatix.zallevex.install.hardware.wifi.AskWifiPasswordController.class, password);
            ((android.widget.EditText) password.getView().findViewById(R.id.wifi_ask_password_password)).setText("secret");
            InstallScreens.tap(password, R.id.wifi_ask_password_submit);
            warn = InstallScreens.screen(screens, com.dordatix.installer.wac.block.warn.DefaultPleaseSelectDialogWarningController.class, warn);
            InstallScreens.tap(warn, R.id.instruction_next_button);
            // Got it: the accessory setup runs behind the install's progress screen, joins the
            // phone to the station's access point, sends it the network and comes back home.
            InstallScreens.screen(screens, PelbeRioController.class);
            assertTrue("the station was not configured; it saw " + accessory.accessory.calls(), accessory.awaitConfigured(60));
            assertEquals("home", accessory.accessory.joinedSsid());
            // On the home network the station announces itself; the install finds it there by
            // the MAC address the setup reported, connects and says so.
            station.announce("ZalleVex", "70:ee:50:00:00:01");
            PelbeRioController progress = InstallScreens.screen(screens, PelbeRioController.class);
            awaitCompleted(progress, R.string.__HC_BT_CONNECTED_STC);
            progress.pelbeRioView.button.performClick();
            // The station logs in at the cloud, which has a newer firmware for it: the install
            // downloads it, sends it to the station, waits for its restart and finds and connects
            // to it again; now up to date and installed nowhere, it gets the country and time
            // zone, is associated with the account and placed.
            short firmware = station.firmwareVersion;
            awaitCompleted(progress, R.string.__INSTALLER_CONNECTED_LAST_STEP);
            assertEquals(4096, station.firmwareBytesReceived());
            assertEquals(firmware + 1, station.firmwareVersion);
            progress.pelbeRioView.button.performClick();
            nameItAndSeeItOnTheDashboard(install, screens);
        } finally {
            accessory.stop();
            station.stop();
        }
    }

    @Test
    public void aStationOfAnotherHomeIsResetAndInstalledInTheUsersHome() throws Exception {
        // The station is installed in another account's home.
        CloudApiServer.Account other = api.addAccount("other@example.com", "other-password");
        api.addStation(other, "70:ee:50:00:00:01", "Living room");
        stubs.station.StationServer station = stubs.station.StationServer.start();
        station.addNetwork(new stubs.station.StationServer.Network("home", "00:11:22:33:44:55", "secret", 3, 2, 6, -48));
        try {
            HardwareInstallActivity install = connectOverBluetooth(station);
            HardwareViewManager screens = install.interactor.viewManager;
            // The station logs in at the cloud, which has it in a home the user has no access to:
            // the install asks whether to reset it. The user resets it and confirms.
            tapText(InstallScreens.screen(screens, com.dordatix.zallevex.install.hardware.reset.shouldreset.ShouldResetDeviceHomeController.class), R.string.__NEXT);
            android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertNotNull("no reset confirmation", confirm);
            button(confirm.getWindow().getDecorView(), install.getString(R.string.__YES)).performClick();
            // The cloud resets the station; the install goes on to its Wi-Fi, with the confirmation closed.
            com.dordatix.installer.android.block.wifi.defaultview.DefaultWifiController list = stationNetworks(screens, null);
            assertEquals("reset confirmation still over the install", false, confirm.isShowing());
            tapRow(list, "home");
            BlockController password = InstallScreens.screen(screens, com.dordatix.zallevex.install.hardware.wifi.AskWifiPasswordController.class);
            ((android.widget.EditText) password.getView().findViewById(R.id.wifi_ask_password_password)).setText("secret");
            InstallScreens.tap(password, R.id.wifi_ask_password_submit);
            PelbeRioController finished = InstallScreens.screen(screens, PelbeRioController.class);
            awaitCompleted(finished, R.string.__INSTALLER_CONNECTED_LAST_STEP);
            finished.pelbeRioView.button.performClick();
            nameItAndSeeItOnTheDashboard(install, screens);
            // The station left the other home for the user's.
            assertEquals(false, api.holds(other, "70:ee:50:00:00:01"));
        } finally {
            station.stop();
        }
    }

    @Test
    public void theInstallOverBluetoothFindsTheStationAndTalksToItOverItsLink() throws Exception {
        stubs.station.StationServer station = stubs.station.StationServer.start();
        // The station sees two Wi-Fi networks.
        station.addNetwork(new stubs.station.StationServer.Network("home", "00:11:22:33:44:55", "secret", 3, 2, 6, -48));
        station.addNetwork(new stubs.station.StationServer.Network("guest", "00:11:22:33:44:66", "", 0, 0, 11, -70));
        try {
            HardwareInstallActivity install = connectOverBluetooth(station);
            HardwareViewManager screens = install.interactor.viewManager;
            // The install goes on over the link: it reads the station's MAC address from it.
            Object mac = null;
            for (int i = 0; i < 500 && (mac = install.interactor.workflowContext.parameters.values.get(
                    com.dordatix.installer.parameters.SharedParameters.deviceMacAddress)) == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("70:ee:50:00:00:01", mac);
            // The station logs in at the cloud, is installed nowhere, and has no network: the
            // install lists the networks the station sees.
            com.dordatix.installer.android.block.wifi.defaultview.DefaultWifiController list = stationNetworks(screens, null);
            assertEquals(2, list.adapter.wifis.size());
            // The user picks the home network and mistypes its password: the station cannot join
            // it and the install says so.
            tapRow(list, "home");
            com.dordatix.zallevex.install.hardware.wifi.AskWifiPasswordController password =
                    InstallScreens.screen(screens, com.dordatix.zallevex.install.hardware.wifi.AskWifiPasswordController.class);
            ((android.widget.EditText) password.getView().findViewById(R.id.wifi_ask_password_password)).setText("secert");
            InstallScreens.tap(password, R.id.wifi_ask_password_submit);
            BlockController error = InstallScreens.screen(screens, com.dordatix.zallevex.install.hardware.error.ShowErrorController.class);
            assertEquals(install.getString(R.string.__WIFI_JOIN_ERR_BAD_PWD),
                    ((android.widget.TextView) error.getView().findViewById(R.id.show_error_message)).getText().toString());
            assertEquals(null, station.joinedSsid());
            InstallScreens.tap(error, R.id.show_error_retry);
            // The station scans again; the same network, with the right password this time.
            list = stationNetworks(screens, list);
            tapRow(list, "home");
            password = InstallScreens.screen(screens, com.dordatix.zallevex.install.hardware.wifi.AskWifiPasswordController.class, password);
            ((android.widget.EditText) password.getView().findViewById(R.id.wifi_ask_password_password)).setText("secret");
            InstallScreens.tap(password, R.id.wifi_ask_password_submit);
            // The station joins it, gets its address, checks the network and keeps it; the
            // install closes the link, associates the station with the account and places it.
            PelbeRioController finished = InstallScreens.screen(screens, PelbeRioController.class);
            awaitCompleted(finished, R.string.__INSTALLER_CONNECTED_LAST_STEP);
            // The station left the test join and keeps the network, with the right password, for its own start.
            com.dordatix.netcom.frames.ie.Wifi kept = com.dordatix.netcom.frames.ie.IeFactory.parseNetworkInfo(
                    station.ie(stubs.station.StationServer.IE_NETWORK, 0));
            assertEquals("home", kept.getSsid());
            assertEquals("secret", kept.getPassword());
            // It got the phone's country and time zone before its Wi-Fi.
            assertNotNull("no country", station.ie(stubs.station.StationServer.IE_COUNTRY_INFO, 0));
            assertNotNull("no time zone", station.ie(stubs.station.StationServer.IE_TIME_ZONE, 0));
            finished.pelbeRioView.button.performClick();
            nameItAndSeeItOnTheDashboard(install, screens);
        } finally {
            station.stop();
        }
    }

    @Test
    public void bluetoothTurnedOnThroughTheAppsPromptGoesOnToTheSearch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        HardwareInstallActivity install = installFromLauncher();
        HardwareViewManager screens = install.interactor.viewManager;
        grantAsked(install, InstallScreens.screen(screens, DefaultExplainPermissionController.class));
        // The phone's Bluetooth is off: the install explains it, and going on shows the system's prompt.
        InstallScreens.tap(InstallScreens.screen(screens, DefaultExplainActivationController.class), R.id.instruction_next_button);
        org.robolectric.shadows.ShadowActivity.IntentForResult prompt = null;
        for (int i = 0; i < 300 && (prompt == null || !BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(prompt.intent.getAction())); i++) {
            prompt = shadowOf(install).getNextStartedActivityForResult();
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no Bluetooth prompt", prompt != null && BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(prompt.intent.getAction()));
        // The user allows: Bluetooth is on, the prompt gives its result back and the install's
        // window gets the focus again.
        android.view.ViewRootImpl window = install.getWindow().getDecorView().getViewRootImpl();
        ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(window)).callWindowFocusChanged(false);
        shadowOf(adapter).setEnabled(true);
        shadowOf(install).receiveResult(prompt.intent, android.app.Activity.RESULT_OK, new Intent());
        ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(window)).callWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The install goes on to the touch-station step and the search for the station over Bluetooth.
        searchOverBluetooth(screens, adapter);
    }

    @Test
    public void theDrawersInstallShowsItsWorkflowAndLeavingReturnsToTheDashboard() throws Exception {
        CloudApiServer.Account account = api.account(CloudSession.MAIL);
        api.upload(api.addStation(account, "70:ee:50:00:00:0a", "Office"), System.currentTimeMillis() / 1000 - 300, 21f, 650, 45, 40);
        HCDashActivity dash = DashboardJobTest.signedInDashboard();
        Intent started = com.dordatix.zallevex.menu.DrawerMenuJobTest.tap(dash, 4);
        assertEquals(HardwareInstallActivity.class.getName(), started.getComponent().getClassName());
        HardwareInstallActivity install = Robolectric.buildActivity(HardwareInstallActivity.class, started).setup().get();
        InstallScreens.screen(install.interactor.viewManager, ShouldRequestInvitationController.class);
        // Back on the first screen asks whether to leave; leaving goes back to the dashboard.
        install.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no leave confirmation", dialog);
        android.view.View leave = button(dialog.getWindow().getDecorView(), install.getString(R.string.__LEAVE));
        assertNotNull("no leave button", leave);
        leave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = shadowOf(install).getNextStartedActivity();
        assertNotNull("nothing started on leaving", back);
        assertEquals(HCDashActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(true, install.isFinishing());
    }

    /**
     * With the phone's Bluetooth on, the install from the launcher asks the Bluetooth permission and
     * the location, finds the station over Bluetooth and opens its link; the station answers the
     * app's ping and the user goes on from the connected state.
     */
    static HardwareInstallActivity connectOverBluetooth(stubs.station.StationServer station) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        HardwareInstallActivity install = installFromLauncher();
        HardwareViewManager screens = install.interactor.viewManager;
        // The Bluetooth permission and then the location are explained and asked, one after the other.
        DefaultExplainPermissionController bluetooth = InstallScreens.screen(screens, DefaultExplainPermissionController.class);
        grantAsked(install, bluetooth);
        grantAsked(install, InstallScreens.screen(screens, DefaultExplainPermissionController.class, bluetooth));
        searchOverBluetooth(screens, adapter);
        // The station is in reach and answers the discovery.
        android.bluetooth.BluetoothDevice device = adapter.getRemoteDevice("70:EE:50:00:00:01");
        shadowOf(device).setName("Station");
        shadowOf(device).setFetchUuidsWithSdpResult(true);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        app.sendBroadcast(new Intent(android.bluetooth.BluetoothDevice.ACTION_FOUND).putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, device));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        // The app asks the station's services; the system gives the station's netcom service.
        assertEquals(1, shadowOf(device).getFetchUuidsWithSdpCount());
        app.sendBroadcast(new Intent(android.bluetooth.BluetoothDevice.ACTION_UUID)
                .putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(android.bluetooth.BluetoothDevice.EXTRA_UUID, new android.os.Parcelable[] {
                        android.os.ParcelUuid.fromString("0000cafe-c77f-11e2-8b8b-0800200c9a66")}));
        shadowOf(Looper.getMainLooper()).idle();
        // The app opens an RFCOMM socket to that service: the station serves its end.
        android.bluetooth.BluetoothSocket socket = null;
        for (int i = 0; i < 500 && (socket = openedSocket(install)) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no Bluetooth socket opened", socket);
        final android.bluetooth.BluetoothSocket link = socket;
        Thread serving = new Thread(() -> station.serveAccessoryLink(
                shadowOf(link).getOutputStreamSink(), shadowOf(link).getInputStreamFeeder()));
        serving.setDaemon(true);
        serving.start();
        // The station answers the app's ping: the install shows the link is up; the user goes on.
        PelbeRioController connected = InstallScreens.screen(screens, PelbeRioController.class);
        CloudSession.await("the link is not shown up", () -> connected.pelbeRioView.button.getVisibility() == android.view.View.VISIBLE);
        assertEquals(1, station.pings());
        assertEquals(install.getString(R.string.__HC_BT_CONNECTED_STC), connected.pelbeRioView.descriptionText.getText().toString());
        connected.pelbeRioView.button.performClick();
        return install;
    }

    /** The user touches the station and goes on: the install searches for it over Bluetooth. */
    static void searchOverBluetooth(HardwareViewManager screens, BluetoothAdapter adapter) throws InterruptedException {
        InstallScreens.tap(InstallScreens.screen(screens, TouchStationController.class), R.id.touch_station_next_button);
        InstallScreens.screen(screens, PelbeRioController.class);
        for (int i = 0; i < 300 && !adapter.isDiscovering(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("no Bluetooth discovery", true, adapter.isDiscovering());
    }

    /** The list of the networks the station scans, once the install shows it filled (in place of before). */
    private static com.dordatix.installer.android.block.wifi.defaultview.DefaultWifiController stationNetworks(
            HardwareViewManager screens, com.dordatix.installer.android.block.wifi.defaultview.DefaultWifiController before) throws InterruptedException {
        com.dordatix.installer.android.block.wifi.defaultview.DefaultWifiController list = InstallScreens.screen(screens, com.dordatix.installer.android.block.wifi.defaultview.DefaultWifiController.class, before);
        CloudSession.await("the station's networks are not shown", () -> list.wifiList != null && list.adapter != null);
        return list;
    }

    /** Taps the row of the Wi-Fi list that shows this network. */
    private static void tapRow(com.dordatix.installer.android.block.wifi.defaultview.DefaultWifiController list, String ssid) {
        android.view.View row = button(list.getView(), ssid);
        assertNotNull("no row " + ssid, row);
        while (!row.hasOnClickListeners()) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the dialog that shows this text. */
    public static android.view.View button(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = button(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The RFCOMM socket of the app's link to the station, once the install connects over Bluetooth:
     * the socket the app's Bluetooth channel holds, under the netcom service it published.
     */
    private static android.bluetooth.BluetoothSocket openedSocket(HardwareInstallActivity install) throws Exception {
        Object service = install.interactor.workflowContext.parameters.values.get(
                com.dordatix.installer.netcom.android.parameters.NetcomParameters.netcomService);
        if (service == null) {
            return null;
        }
        java.lang.reflect.Field channel = service.getClass().getDeclaredField("channel");
        channel.setAccessible(true);
        com.dordatix.lib_netcom_bt.iap.BtIapChannel iap = (com.dordatix.lib_netcom_bt.iap.BtIapChannel) channel.get(service);
        return ((com.dordatix.lib_netcom_bt.ChannelClientBt) (Object) iap.netcomChannel).socket;
    }

    /**
     * The user names the new station "Bedroom", picks its profile and leaves the install at its last
     * screen; the install opens the dashboard, which first opens the tutorial over itself; after the
     * tutorial the dashboard shows the station and warns of its heating after an install.
     */
    static void nameItAndSeeItOnTheDashboard(HardwareInstallActivity install, HardwareViewManager screens) throws Exception {
        BlockController name = InstallScreens.screen(screens, com.dordatix.zallevex.install.hardware.name.NameStationController.class);
        ((android.widget.EditText) name.getView().findViewById(R.id.name_station_name)).setText("Bedroom");
        InstallScreens.tap(name, R.id.name_station_submit);
        tapText(InstallScreens.screen(screens, com.dordatix.zallevex.install.hardware.profile.ChooseProfileController.class), R.string.__HC_PROFILE_BABY);
        tapText(InstallScreens.screen(screens, com.dordatix.zallevex.install.hardware.outro.HardwareOutroController.class), R.string.__OK);
        Intent dashboard = null;
        for (int i = 0; i < 300 && (dashboard == null || dashboard.getComponent() == null
                || !HCDashActivity.class.getName().equals(dashboard.getComponent().getClassName())); i++) {
            // What the install started before (the system's permission dialogs) is passed over.
            dashboard = shadowOf(install).getNextStartedActivity();
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the install opened nothing", dashboard);
        HCDashActivity dash = DashboardJobTest.afterTheTutorial(Robolectric.buildActivity(HCDashActivity.class, dashboard).setup());
        assertEquals(1, dash.dashboard.rooms.size());
        assertEquals("70:ee:50:00:00:01", dash.dashboard.getRoom(0).stationId);
        assertEquals("Bedroom", dash.dashboard.getRoom(0).name);
        assertNotNull("no overheating warning", dash.getSupportFragmentManager().findFragmentByTag("OverHeatingWarningDialog"));
    }

    /** Runs the main looper until the install's progress screen shows this step completed. */
    static void awaitCompleted(PelbeRioController progress, int description) throws InterruptedException {
        String expected = RuntimeEnvironment.getApplication().getString(description);
        for (int i = 0; i < 3000 && !(progress.pelbeRioView.button.getVisibility() == android.view.View.VISIBLE
                && expected.contentEquals(progress.pelbeRioView.descriptionText.getText())); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(expected, progress.pelbeRioView.descriptionText.getText().toString());
    }

    /** Taps the button of the screen that reads this text. */
    static void tapText(BlockController screen, int text) {
        String label = RuntimeEnvironment.getApplication().getString(text);
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(screen.getView());
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            if (view instanceof android.widget.Button && label.contentEquals(((android.widget.Button) view).getText())) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** The phone's Wi-Fi is on and joins this network, as the system reports it to the app. */
    static void joinWifi(String ssid) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        ((android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE)).setWifiEnabled(true);
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.Network network = connectivity.getActiveNetwork();
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).setTransportInfo(new android.net.wifi.WifiInfo.Builder()
                .setSsid(ssid.getBytes(java.nio.charset.StandardCharsets.UTF_8)).build());
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities);
        for (android.net.ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(network, capabilities);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the explained permission's button and grants what the system's permission screen then asks. */
    static void grantAsked(android.app.Activity activity, BlockController explain) throws Exception {
        answerAsked(activity, explain, true);
    }

    /** As grantAsked, the user granting or refusing (results PERMISSION_DENIED) what is asked. */
    static void answerAsked(android.app.Activity activity, BlockController explain, boolean granted) throws Exception {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest before = shadowOf(activity).getLastRequestedPermission();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = null;
        for (int i = 0; i < 300 && ((request = shadowOf(activity).getLastRequestedPermission()) == null || request == before); i++) {
            // Tapped again until the block listens to its screen.
            if (i % 10 == 0) {
                InstallScreens.tap(explain, R.id.instruction_next_button);
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no permission asked", request);
        if (granted) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The system's permission screen, started for a result, gives the answer back.
        // The block asks from its own thread: the screen may be started just after the request is seen.
        org.robolectric.shadows.ShadowActivity.IntentForResult screen = null;
        for (int i = 0; i < 300 && (screen == null || !"android.content.pm.action.REQUEST_PERMISSIONS".equals(screen.intent.getAction())); i++) {
            screen = shadowOf(activity).getNextStartedActivityForResult();
            if (screen == null) {
                Thread.sleep(10);
            }
        }
        assertTrue("no permission screen started", screen != null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(screen.intent.getAction()));
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, granted ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        shadowOf(activity).receiveResult(screen.intent, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started with this action, passing over those started before. */
    static Intent started(android.app.Activity activity, String action) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null && !action.equals(intent.getAction())) {
            // Started before, as the system's permission screen.
        }
        assertNotNull("not started: " + action, intent);
        return intent;
    }
}
