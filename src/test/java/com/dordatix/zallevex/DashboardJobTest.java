package com.dordatix.zallevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.dashboard.DashboardDataView;
import com.dordatix.zallevex.tutorial.TutorialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubs.cloud.CloudApiServer;

/**
 * The indoor-station dashboard: once the user is signed in (through the application's own
 * auth manager, with the scopes its sign-in screen asks for), the launcher routes to the dashboard,
 * which reads the account's station from the cloud stand-in and shows the room of the station with
 * its last readings.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobTest {

    public static final String MAIL = "user@example.com";
    public static final String PASSWORD = "Secret-42";
    static final String STATION = "70:ee:50:00:00:07";

    private CloudApiServer api;

    @Before
    public void setUp() throws Exception {
        api = CloudApiServer.start();
        accountWithStation(api);
    }

    /** Adds the account MAIL to the cloud stand-in, with its station in the "Nursery" and a reading of 5 min ago. */
    public static CloudApiServer.Account accountWithStation(CloudApiServer api) {
        CloudApiServer.Account account = api.addAccount(MAIL, PASSWORD);
        api.upload(api.addStation(account, STATION, "Nursery"), System.currentTimeMillis() / 1000 - 300, 22.5f, 1500, 52, 38);
        return account;
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * Signs the account MAIL (which the running cloud stand-in holds) in with the application's own auth
     * manager and scopes, as its sign-in screen does, opens the launcher and waits for the dashboard; the
     * first-run tutorial counts as seen.
     */
    public static HCDashActivity signedInDashboard() throws Exception {
        return signedInDashboardController().get();
    }

    /** The same, with the controller that pauses and resumes the dashboard as the system does. */
    public static ActivityController<HCDashActivity> signedInDashboardController() throws Exception {
        final ActivityController<HCDashActivity> controller = signedInLauncher(Bundle.EMPTY);
        awaitDashboard(controller.get());
        return controller;
    }

    /**
     * Signs the account MAIL in as signedInDashboard does and opens the launcher with the given extras,
     * whose routing then runs on the main looper.
     */
    public static ActivityController<HCDashActivity> signedInLauncher(Bundle extras) throws Exception {
        DaggerZalleVexApplication_HiltComponents_SingletonC component = (DaggerZalleVexApplication_HiltComponents_SingletonC)
                ((ZalleVexApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        // The first-run tutorial has been seen already (it comes before the dashboard otherwise).
        component.tutorialInteractor().dismissAll(component.tutorialInteractor().getTutorials());
        return firstRunLauncher(extras);
    }

    /**
     * Signs the account MAIL in with the application's own auth manager and scopes and opens the
     * launcher with the given extras on a first run: the first-run tutorial has not been seen yet.
     */
    public static ActivityController<HCDashActivity> firstRunLauncher(Bundle extras) throws Exception {
        ZalleVexApplication app = (ZalleVexApplication) RuntimeEnvironment.getApplication();
        StartToWelcomeTest.installManifestProviders(app);
        CloudSession.signIn(app);
        return Robolectric.buildActivity(HCDashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtras(extras)).setup();
    }

    /**
     * A new user's dashboard opens the first-run tutorial over itself: the user skips it, and the
     * dashboard, resumed as the system resumes it, shows its data.
     */
    public static HCDashActivity afterTheTutorial(ActivityController<HCDashActivity> controller) throws Exception {
        HCDashActivity dash = controller.get();
        Intent opened;
        do {
            CloudSession.await("the dashboard opened no tutorial", () -> shadowOf(dash).peekNextStartedActivity() != null);
            // What was started before and names no activity (the system's permission screens) is passed over.
            opened = shadowOf(dash).getNextStartedActivity();
        } while (opened.getComponent() == null);
        assertEquals(TutorialActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse("the dashboard closed under the tutorial", dash.isFinishing());
        controller.pause().stop();
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, opened).setup().get();
        // The first page shows the skip button's word.
        assertTrue("skip is not shown", tutorial.tutorialsView.skipButton.isShown());
        assertEquals(tutorial.getString(R.string.__CLOSE), tutorial.tutorialsView.skipButton.getText().toString());
        tutorial.tutorialsView.skipButton.performClick();
        assertTrue("skip did not close the tutorial", tutorial.isFinishing());
        controller.restart().resume();
        return awaitDashboard(dash);
    }

    /** Waits until the started dashboard shows its data. */
    public static HCDashActivity awaitDashboard(HCDashActivity dash) throws InterruptedException {
        // The dashboard stays behind the loading indicator for a minimum time, then fades in.
        for (int i = 0; i < 300 && !(dash.dashboardReady && dash.dashboardView.getVisibility() == View.VISIBLE); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("the dashboard was not shown", dash.dashboardReady && dash.dashboardView.getVisibility() == View.VISIBLE);
        return dash;
    }

    /** The value a measure row shows. */
    public static String text(DashboardDataView view) {
        return view.values[view.flipIndex % 2].getText().toString();
    }

    @Test
    public void theStationsReadingsAreShownAfterSignIn() throws Exception {
        HCDashActivity dash = signedInDashboard();

        assertEquals(1, dash.dashboard.rooms.size());
        assertEquals(STATION, dash.dashboard.getRoom(0).stationId);
        assertEquals("Nursery", dash.dashboard.getRoom(0).name);
        DashboardDataView temperature = dash.findViewById(R.id.dashboard_view_criteria_view_temperature);
        DashboardDataView air = dash.findViewById(R.id.dashboard_view_criteria_view_air);
        assertEquals("22.5 °C", text(temperature));
        assertEquals("1500 ppm", text(air));
        assertEquals(dash.getString(R.string.__HC_AIR_QUALITY_3), air.comments[air.flipIndex % 2].getText().toString());
    }

    @Test
    public void aDeviceIdOfNoRoomOpensTheFirstRoomWithItsReadings() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("extra_device_id", "70:ee:50:00:00:99");
        HCDashActivity dash = awaitDashboard(signedInLauncher(extras).get());

        assertEquals(0, dash.selectedRoomIndex);
        assertEquals("22.5 °C", text(dash.findViewById(R.id.dashboard_view_criteria_view_temperature)));
    }
}
