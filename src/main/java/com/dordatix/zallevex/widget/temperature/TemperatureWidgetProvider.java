/*
 * A single-data widget provider that lets the base class handle an options change or disabling,
 * then calls Tracker.getInstance() and discards the result.
 */
package com.dordatix.zallevex.widget.temperature;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

import com.dordatix.zallevex.tracking.Tracker;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetProvider;

public class TemperatureWidgetProvider extends SingleDataWidgetProvider {

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        Tracker.getInstance();
    }

    @Override
    public void onDisabled(Context context) {
        // Android calls onDisabled when the last widget of this provider is removed.
        super.onDisabled(context);

        Tracker.getInstance();
    }
}
