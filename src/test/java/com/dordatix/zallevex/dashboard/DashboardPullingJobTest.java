package com.dordatix.zallevex.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dordatix.zallevex.DashboardJobTest;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubs.cloud.CloudApiServer;

/**
 * The dashboard's data pulling: while the dashboard is up, the stations are pulled again every
 * ten minutes, and a reading uploaded meanwhile reaches the measure rows of the shown station; after
 * the dashboard is paused and resumed the pulling takes up again. Two stations have readings, a third
 * has not uploaded any yet.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardPullingJobTest {

    private CloudApiServer api;
    private CloudApiServer.Station kitchen;

    @Before
    public void setUp() throws Exception {
        api = CloudApiServer.start();
        CloudApiServer.Account account = api.addAccount(DashboardJobTest.MAIL, DashboardJobTest.PASSWORD);
        long now = System.currentTimeMillis() / 1000;
        // The dashboard shows the kitchen first (its rooms come in the order of their station ids' map).
        kitchen = api.addStation(account, "70:ee:50:00:00:10", "Kitchen");
        api.upload(kitchen, now - 300, 21.5f, 700, 45, 38);
        api.upload(api.addStation(account, "70:ee:50:00:00:30", "Lounge"), now - 300, 20.5f, 650, 48, 36);
        api.addStation(account, "70:ee:50:00:00:0f", "Attic");
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** Lets ten minutes and more pass on the dashboard, then waits for the pull's answers to be shown. */
    private static void afterTheNextPull(HCDashActivity dash, String temperature) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        DashboardDataView row = dash.findViewById(R.id.dashboard_view_criteria_view_temperature);
        for (int i = 0; i < 300 && !temperature.equals(DashboardJobTest.text(row)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The pull goes on with the home's status: its answers come too.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void aNewReadingReachesTheRowsAtTheNextPullAndAfterAResume() throws Exception {
        ActivityController<HCDashActivity> controller = DashboardJobTest.signedInDashboardController();
        HCDashActivity dash = controller.get();
        assertEquals("Kitchen", dash.dashboard.getRoom(0).name);
        DashboardDataView temperature = dash.findViewById(R.id.dashboard_view_criteria_view_temperature);
        DashboardDataView air = dash.findViewById(R.id.dashboard_view_criteria_view_air);
        assertEquals("21.5 °C", DashboardJobTest.text(temperature));

        api.upload(kitchen, System.currentTimeMillis() / 1000 - 60, 23.5f, 1200, 55, 45);
        // Nine minutes on, nothing has been pulled yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("pulled before its delay", "21.5 °C", DashboardJobTest.text(temperature));
        afterTheNextPull(dash, "23.5 °C");
        assertEquals("23.5 °C", DashboardJobTest.text(temperature));
        assertEquals("1200 ppm", DashboardJobTest.text(air));

        controller.pause().resume();
        api.upload(kitchen, System.currentTimeMillis() / 1000 - 30, 24.5f, 900, 50, 40);
        afterTheNextPull(dash, "24.5 °C");
        assertEquals("24.5 °C", DashboardJobTest.text(temperature));
        assertEquals("900 ppm", DashboardJobTest.text(air));
    }
}
