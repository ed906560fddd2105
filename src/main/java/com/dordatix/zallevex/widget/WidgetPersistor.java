package com.dordatix.zallevex.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordatix.zallevex.widget.singledata.SingleDataWidgetConfiguration;

import java.util.Locale;

/**
 * Presistence Layer of widget preferences
 *
 */
public class WidgetPersistor {

	private static final String WIDGET_PREF = "widget_pref";

    /**
     * One key format serves every single-data widget type, whatever the name says: widget id 42 is
     * stored under "temperature_widget_42".
     */
    private static final String TEMPERATURE_CONFIG_KEY = "temperature_widget_%1$d";

	private final SharedPreferences sharedPreferences;

	public WidgetPersistor(Context context) {
		// The application context is used, so the stored preferences do not tie a shorter-lived
		// context.
		sharedPreferences = context.getApplicationContext().getSharedPreferences(WIDGET_PREF, Context.MODE_PRIVATE);
	}

	/**
	 * Retrieve the widget configuration for a given widget id. The configuration may be null if the given widget hasn't been configured
	 * 
	 * @param widgetId the widget id of the widget to configure
	 * @return the SingleDataWidgetConfiguration or null
	 */
    public SingleDataWidgetConfiguration getSingleDataConfig(int widgetId) {
		// A configuration stored before under the key in the device's own digits is still found.
		final String jsonString = sharedPreferences.getString(String.format(Locale.US, TEMPERATURE_CONFIG_KEY, widgetId),
				sharedPreferences.getString(String.format(Locale.getDefault(), TEMPERATURE_CONFIG_KEY, widgetId), null));
        if (jsonString == null) {
			return null;
		}
        // The stored string is the configuration's toString output, read back with fromString.
        return SingleDataWidgetConfiguration.fromString(jsonString);
	}

    /**
	 * Copy the stored widget configs from old widget ids to new widget ids
	 * <p/>
	 * the config of oldIds[i] is stored for newIds[i]
	 * 
	 * @param oldIds an array of old widget ids
	 * @param newIds an array of new widget ids. newIds.length equals oldIds.length
	 */
	public void restoreTemperatureConfig(int[] oldIds, int[] newIds) {
        // The loop follows oldIds, so newIds must be at least as long; old ids without a stored
        // config are skipped and old entries are not removed.
        for (int i = 0; i < oldIds.length; i++) {
            SingleDataWidgetConfiguration currentConf = getSingleDataConfig(oldIds[i]);
            if (currentConf != null) {
				final SingleDataWidgetConfiguration newConfig = currentConf.clone(newIds[i]);
                setSingleDataConfig(newConfig);
			}
		}
	}

    /**
	 * Store a new widget configuration
	 * 
	 * @param config the new Widget configuration
	 */
    public void setSingleDataConfig(SingleDataWidgetConfiguration config) {
        // apply writes asynchronously, but a following getSingleDataConfig already sees the new
        // value.
        sharedPreferences.edit().putString(String.format(Locale.US, TEMPERATURE_CONFIG_KEY, config.getWidgetId()), config.toString()).apply();
	}
}
