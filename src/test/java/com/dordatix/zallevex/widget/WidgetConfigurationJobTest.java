package com.dordatix.zallevex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.ZalleVexApplication;
import com.dordatix.zallevex.widget.air.AirWidgetProvider;
import com.dordatix.zallevex.widget.humidity.HumidityWidgetProvider;
import com.dordatix.zallevex.widget.noise.NoiseWidgetProvider;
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
 * Home-screen widgets: the user, signed in, adds each of the four widgets to the home screen; the
 * launcher binds a widget id to the provider and opens the configure activity its widget info names with
 * that id, where the account's stations (loaded from the cloud stand-in) are offered; the chosen
 * station's reading reaches the widget's RemoteViews once confirmed. A widget added while signed out
 * opens the app instead and stays unconfigured.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetConfigurationJobTest {

    public static final String BEDROOM = "70:ee:50:00:00:24";
    public static final String OFFICE = "70:ee:50:00:00:25";

    private CloudApiServer api;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
        CloudApiServer.Account account = api.account(CloudSession.MAIL);
        long now = System.currentTimeMillis() / 1000;
        api.upload(api.addStation(account, BEDROOM, "Bedroom"), now - 300, 22.5f, 1500, 52, 38);
        api.upload(api.addStation(account, OFFICE, "Office"), now - 300, 19.5f, 650, 41, 55);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * As a launcher adds a widget of this provider: binds the id and starts the configure activity named by
     * the provider's widget info with the id.
     */
    public static Activity addWidget(Class<? extends AppWidgetProvider> provider, int widgetId) throws Exception {
        ZalleVexApplication app = (ZalleVexApplication) RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(app, provider);
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(widgetId, component);
        ActivityInfo receiver = app.getPackageManager().getReceiverInfo(component, PackageManager.GET_META_DATA);
        String configure = null;
        try (XmlResourceParser info = receiver.loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)) {
            while (configure == null && info.next() != XmlResourceParser.END_DOCUMENT) {
                if (info.getEventType() == XmlResourceParser.START_TAG) {
                    configure = info.getAttributeValue("http://schemas.android.com/apk/res/android", "configure");
                }
            }
        }
        assertNotNull("the widget info names no configure activity", configure);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setComponent(new ComponentName(app.getPackageName(), configure))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(configure);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Adds a widget of this provider, picks the station of this name in the configure screen's list and
     * confirms; returns the text of the widget's value as its RemoteViews show it.
     */
    public static String configure(Class<? extends AppWidgetProvider> provider, int widgetId, String name) throws Exception {
        Activity screen = addWidget(provider, widgetId);
        View loading = screen.findViewById(com.dordatix.widget.R.id.wl_activity_widget_loading_indicator);
        CloudSession.await("the stations were not loaded", () -> loading.getVisibility() == View.INVISIBLE);
        Spinner stations = screen.findViewById(R.id.single_data_widget_configuration_view_room_spinner);
        int station = -1;
        for (int i = 0; i < stations.getCount(); i++) {
            if (name.equals(stations.getItemAtPosition(i))) {
                station = i;
            }
        }
        assertTrue(name + " is not offered", station >= 0);
        final int picked = station;
        stations.setSelection(picked);
        CloudSession.await("the station was not picked", () -> stations.getSelectedItemPosition() == picked);
        screen.findViewById(com.dordatix.widget.R.id.wl_activity_widget_configuration_confirm_button).performClick();
        CloudSession.await("the configure screen stayed", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(widgetId, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        return value(widgetId);
    }

    /** The widget's value as the home screen shows its RemoteViews. */
    public static String value(int widgetId) {
        View widget = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
        return ((TextView) widget.findViewById(R.id.single_data_widget_value)).getText().toString();
    }

    @Test
    public void eachWidgetShowsTheReadingOfTheStationItWasConfiguredFor() throws Exception {
        ZalleVexApplication app = (ZalleVexApplication) RuntimeEnvironment.getApplication();
        CloudSession.signIn(app);

        assertEquals("22.5", configure(TemperatureWidgetProvider.class, 1, "Bedroom"));
        assertEquals("41", configure(HumidityWidgetProvider.class, 2, "Office"));
        assertEquals("38", configure(NoiseWidgetProvider.class, 3, "Bedroom"));
        assertEquals("650", configure(AirWidgetProvider.class, 4, "Office"));
        assertEquals(OFFICE, new WidgetPersistor(app).getSingleDataConfig(4).getDeviceId());
    }

    @Test
    public void aWidgetAddedWhileSignedOutOpensTheAppAndStaysUnconfigured() throws Exception {
        ZalleVexApplication app = (ZalleVexApplication) RuntimeEnvironment.getApplication();

        Activity screen = addWidget(TemperatureWidgetProvider.class, 5);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), opened.getComponent());
        assertNull(new WidgetPersistor(app).getSingleDataConfig(5));
    }
}
