package com.dordatix.zallevex.widget.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.DashboardJobTest;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.menu.DrawerMenuJobTest;
import com.dordatix.zallevex.widget.WidgetConfigurationJobTest;
import com.dordatix.zallevex.widget.temperature.TemperatureWidgetActivity;
import com.dordatix.zallevex.widget.temperature.TemperatureWidgetProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudApiServer;

/**
 * The widget centre: a temperature widget added to the home screen and configured for the second
 * station on its configure screen is listed, with the station's data, in the widget centre that the
 * dashboard drawer's widget entry opens; tapping it opens the widget's configuration screen in edit mode
 * for that widget.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetCenterJobTest {

    private static final int WIDGET = 26;

    private CloudApiServer api;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
        CloudApiServer.Account account = api.account(CloudSession.MAIL);
        long now = System.currentTimeMillis() / 1000;
        api.upload(api.addStation(account, WidgetConfigurationJobTest.BEDROOM, "Bedroom"), now - 300, 22.5f, 1500, 52, 38);
        api.upload(api.addStation(account, WidgetConfigurationJobTest.OFFICE, "Nursery"), now - 300, 21.5f, 800, 50, 40);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void aConfiguredWidgetIsListedAndOpensItsConfiguration() throws Exception {
        HCDashActivity dash = DashboardJobTest.signedInDashboard();
        assertEquals("21.5", WidgetConfigurationJobTest.configure(TemperatureWidgetProvider.class, WIDGET, "Nursery"));

        Intent intent = DrawerMenuJobTest.tap(dash, 5);
        WidgetCenterActivity activity = Robolectric.buildActivity(WidgetCenterActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.widget_center_view_recycler_view);
        CloudSession.await("the widget was not listed", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 1;
        });
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.activity_widget_center_placeholder).getVisibility());

        View card = list.getChildAt(0);
        assertEquals("the widget's station was not found in the loaded data", View.INVISIBLE,
                card.findViewById(R.id.widget_center_single_data_widget_view_error_view).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.widget_center_single_data_widget_view_widget_view).getVisibility());
        String title = ((TextView) card.findViewById(R.id.widget_center_single_data_title)).getText().toString();
        assertTrue(title, title.startsWith("Nursery - "));
        card.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the tap opened nothing", edit);
        assertEquals(TemperatureWidgetActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(WIDGET, edit.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }
}
