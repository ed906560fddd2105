package com.dordatix.zallevex.advice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

import stubs.cloud.CloudApiServer;

/**
 * Health advice: a tap on a measure of the dashboard opens the advice dialog of that measure,
 * judged by the profile the station has in the cloud. 25 °C is a good temperature for the default
 * profile but too warm in a baby's room, and the baby station's dialog says so; OK closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdviceDialogJobTest {

    private CloudApiServer api;
    private CloudApiServer.Account account;

    @Before
    public void setUp() throws Exception {
        api = CloudApiServer.start();
        account = api.addAccount(DashboardJobTest.MAIL, DashboardJobTest.PASSWORD);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void aTapOnTheTemperatureOpensTheAdviceOfTheStationsProfile() throws Exception {
        CloudApiServer.Station station = api.addStation(account, "70:ee:50:00:00:08", "Nursery");
        station.profile = "baby";
        api.upload(station, System.currentTimeMillis() / 1000 - 300, 25f, 600, 50, 35);
        HCDashActivity dash = DashboardJobTest.signedInDashboard();

        dash.findViewById(R.id.dashboard_view_criteria_view_temperature).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AdviceDialogFragment dialog = (AdviceDialogFragment) dash.getSupportFragmentManager().findFragmentByTag("AdviceDialogFragment");
        assertNotNull("no advice shown", dialog);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(dash.getString(R.string.__HC_HIGH_TEMP_POPUP), dialog.advice.title);
        TextViewText shown = new TextViewText(dialog);
        assertEquals(dash.getString(R.string.__HC_HIGH_TEMP_POPUP), shown.explanation);
        assertTrue(shown.criteria, shown.criteria.contains(dialog.advice.description));

        dialog.getDialog().findViewById(R.id.advice_view_button_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dash.getSupportFragmentManager().findFragmentByTag("AdviceDialogFragment"));
    }

    /**
     * The advice card opens by itself once the dashboard is loaded when its first station's air is
     * unhealthy (CO2 at 1800 ppm); a second station with healthy readings and a third that has not
     * uploaded any yet share the dashboard. The card is the health index advice of that station.
     */
    @Test
    public void anUnhealthyFirstStationOpensItsAdviceCardByItself() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // The dashboard orders its rooms by station id as its map does: these ids come in this order.
        api.upload(api.addStation(account, "70:ee:50:00:00:11", "Kitchen"), now - 300, 21f, 1800, 50, 40);
        api.addStation(account, "70:ee:50:00:00:0e", "Attic");
        api.upload(api.addStation(account, "70:ee:50:00:00:0b", "Office"), now - 300, 21f, 600, 50, 40);

        HCDashActivity dash = DashboardJobTest.signedInDashboard();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, dash.dashboard.rooms.size());
        assertEquals("Kitchen", dash.dashboard.getRoom(0).name);
        AdviceDialogFragment dialog = (AdviceDialogFragment) dash.getSupportFragmentManager().findFragmentByTag("AdviceDialogFragment");
        assertNotNull("no advice card for the unhealthy station", dialog);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(dash.getString(R.string.__HC_POPUP_TITLE_HEALTH_IDX), dialog.advice.summary);
        assertTrue(dialog.advice.title, dialog.advice.title.startsWith(dash.dashboard.getPage(0).subtitle));
    }

    /** The texts of the dialog's advice view. */
    private static final class TextViewText {
        final String explanation;
        final String criteria;

        TextViewText(AdviceDialogFragment dialog) {
            explanation = ((android.widget.TextView) dialog.getDialog().findViewById(R.id.advice_view_explanation)).getText().toString();
            criteria = ((android.widget.TextView) dialog.getDialog().findViewById(R.id.advice_view_criteria)).getText().toString();
        }
    }
}
