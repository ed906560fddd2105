package com.dordatix.zallevex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.dordatix.zallevex.widget.singledata.SingleDataWidgetConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Home-screen widgets: a configured widget keeps its station and measure, also when the launcher
 * restores it under new ids.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetPersistorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void configurationSurvivesAndFollowsRestoredIds() {
        final WidgetPersistor persistor = new WidgetPersistor(context);
        final SingleDataWidgetConfiguration config =
                new SingleDataWidgetConfiguration(7, SingleDataWidgetConfiguration.TYPE_HUMIDITY);
        config.setDeviceId("70:ee:50:00:00:01");
        persistor.setSingleDataConfig(config);

        final SingleDataWidgetConfiguration read = new WidgetPersistor(context).getSingleDataConfig(7);
        assertEquals(7, read.getWidgetId());
        assertEquals(SingleDataWidgetConfiguration.TYPE_HUMIDITY, read.getWidgetType());
        assertEquals("70:ee:50:00:00:01", read.getDeviceId());

        persistor.restoreTemperatureConfig(new int[] {7, 8}, new int[] {17, 18});
        final SingleDataWidgetConfiguration restored = persistor.getSingleDataConfig(17);
        assertEquals(17, restored.getWidgetId());
        assertEquals("70:ee:50:00:00:01", restored.getDeviceId());
        assertNull(persistor.getSingleDataConfig(18));
    }

    @Test
    public void unconfiguredWidgetHasNoConfiguration() {
        assertNull(new WidgetPersistor(context).getSingleDataConfig(99));
    }
}
