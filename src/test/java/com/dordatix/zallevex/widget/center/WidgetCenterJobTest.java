package com.dordatix.zallevex.widget.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.LoadedStations;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.ZalleVexApplication;
import com.dordatix.zallevex.widget.WidgetPersistor;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetConfiguration;
import com.dordatix.zallevex.widget.temperature.TemperatureWidgetActivity;
import com.dordatix.zallevex.widget.temperature.TemperatureWidgetProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.cloud.CloudApiServer;

/**
 * Job 26, the widget centre, opened as the dashboard drawer's widget entry opens it (the account's
 * stations loaded from the cloud stand-in): a temperature widget on the home screen configured for a
 * station is listed with the station's data, and tapping it opens the widget's configuration screen in
 * edit mode for that widget.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetCenterJobTest {

    private static final String STATION = "70:ee:50:00:00:26";
    private static final int WIDGET = 26;

    private CloudApiServer api;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
        api.upload(api.addStation(api.account(CloudSession.MAIL), STATION, "Nursery"),
                System.currentTimeMillis() / 1000 - 300, 21.5f, 800, 50, 40);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void aConfiguredWidgetIsListedAndOpensItsConfiguration() throws Exception {
        ZalleVexApplication app = (ZalleVexApplication) RuntimeEnvironment.getApplication();
        CloudSession.signIn(app);
        LoadedStations.load(app);
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(WIDGET, new ComponentName(app, TemperatureWidgetProvider.class));
        SingleDataWidgetConfiguration configuration =
                new SingleDataWidgetConfiguration(WIDGET, SingleDataWidgetConfiguration.TYPE_TEMPERATURE);
        configuration.setDeviceId(STATION);
        new WidgetPersistor(app).setSingleDataConfig(configuration);

        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        WidgetCenterActivity.startActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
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
        card.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the tap opened nothing", edit);
        assertEquals(TemperatureWidgetActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(WIDGET, edit.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }
}
