/*
 * App widget provider for noise widgets, in which both overrides run the SingleDataWidgetProvider
 * behaviour first and then call Tracker.getInstance().
 */
package com.dordatix.zallevex.widget.noise;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

import com.dordatix.zallevex.tracking.Tracker;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetProvider;

public class NoiseWidgetProvider extends SingleDataWidgetProvider {

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Android calls this when a widget's options, such as its size, change.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Tracker.getInstance();
    }

    @Override
    public void onDisabled(Context context) {
        // Android calls onDisabled once the last widget of this provider is removed.
        super.onDisabled(context);
        Tracker.getInstance();
    }
}
