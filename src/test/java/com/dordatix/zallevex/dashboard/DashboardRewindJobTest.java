package com.dordatix.zallevex.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dordatix.graph.models.GraphMeasureWithTimestamp;
import com.dordatix.graph.models.GraphMeasures;
import com.dordatix.graph.models.input.GraphDataType;
import com.dordatix.measures.MeasureScale;
import com.dordatix.zallevex.DashboardJobTest;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import stubs.cloud.CloudApiServer;

/**
 * The dashboard rewind: the toolbar's rewind button slides the hour scrubber in, which asks the
 * cloud for the station's last day of measures and lays out one hour per reading, the live hour last, side by side in its strip;
 * the measures of the dashboard then show the hour under the scrubber.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardRewindJobTest {

    private CloudApiServer api;
    private long hourStart;

    @Before
    public void setUp() throws Exception {
        api = CloudApiServer.start();
        CloudApiServer.Account account = api.addAccount(DashboardJobTest.MAIL, DashboardJobTest.PASSWORD);
        CloudApiServer.Station station = api.addStation(account, "70:ee:50:00:00:09", "Bedroom");
        long now = System.currentTimeMillis() / 1000;
        hourStart = now - now % 3600;
        // One reading on each of the last twelve hours, k hours ago at 18 + k/2 °C, then the live one.
        for (int k = 12; k >= 1; k--) {
            api.upload(station, hourStart - k * 3600L, 18f + k * 0.5f, 700, 50, 40);
        }
        api.upload(station, now - 30, 22.5f, 700, 50, 40);
        // A second station with readings and one that has not uploaded any yet come after it.
        api.upload(api.addStation(account, "70:ee:50:00:00:0f", "Office"), now - 30, 20f, 600, 45, 38);
        api.addStation(account, "70:ee:50:00:00:0d", "Attic");
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void theRewindButtonLaysOutTheLastHoursOfTheStation() throws Exception {
        HCDashActivity dash = DashboardJobTest.signedInDashboard();
        DashboardRewindControllerView rewind = dash.findViewById(R.id.dashboard_view_rewind_controller_view);

        dash.toolbar.rewindAction.performClick();
        // The hours come back from the cloud, then are laid out after the scrubber's loading time.
        for (int i = 0; i < 300 && rewind.hours.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals("Bedroom", dash.dashboard.getRoom(0).name);
        assertTrue(dash.dashboardView.rewindMode);
        // The strip lays the hours out side by side, the live one in view.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no hour laid out", rewind.recyclerView.getChildCount() > 1);
        assertTrue(rewind.recyclerView.findViewHolderForAdapterPosition(rewind.hours.size() - 1) != null);
        assertTrue("hours: " + rewind.hours.size(), rewind.hours.size() >= 12);
        DashboardRewindHour live = rewind.hours.get(rewind.hours.size() - 1);
        assertEquals(22.5f, live.temperatureData.value, 0.01f);
        DashboardRewindHour threeHoursAgo = null;
        for (DashboardRewindHour hour : rewind.hours) {
            if (Math.abs(hour.date.getTime() - (hourStart - 3 * 3600L) * 1000L) < 1800 * 1000L) {
                threeHoursAgo = hour;
            }
        }
        assertTrue("no hour three hours ago", threeHoursAgo != null);
        assertEquals(19.5f, threeHoursAgo.temperatureData.value, 0.01f);
        com.dordatix.zallevex.dashboard.DashboardDataView temperature = dash.findViewById(R.id.dashboard_view_criteria_view_temperature);
        assertEquals(live.temperatureData, temperature.data);
    }

    @Test
    public void aSeriesShortOfTheLastHourStillGivesTheRewind() throws Exception {
        HCDashActivity dash = DashboardJobTest.signedInDashboard();
        DashboardRewindControllerView rewind = dash.findViewById(R.id.dashboard_view_rewind_controller_view);
        // The last three hours of each measure, but the temperature lacks the last hour's point.
        Set<GraphMeasures> measures = new HashSet<>();
        for (GraphDataType type : DashboardRewindInteractorImpl.dataTypes) {
            int count = type instanceof GraphDataType.Temperature ? 2 : 3;
            GraphMeasureWithTimestamp[] points = new GraphMeasureWithTimestamp[count];
            for (int k = 0; k < count; k++) {
                points[k] = new GraphMeasureWithTimestamp(20f, hourStart - (3 - k) * 3600L);
            }
            measures.add(new GraphMeasures(points, "70:ee:50:00:00:09", type, MeasureScale.ScaleMax, 0L, 0L));
        }
        DashboardRewind built = DashboardFactory.createRewind(dash, rewind.timeServer, dash.dashboard.getRoom(0), measures);
        assertTrue("hours: " + built.hours.size(), built.hours.size() >= 4);
        assertTrue(built.hours.get(built.hours.size() - 2).temperatureData.unavailable);
    }
}
