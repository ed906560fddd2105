/*
 * Air widget provider that keeps all SingleDataWidgetProvider behaviour. After the superclass
 * handles an options change or the removal of the last widget, it calls Tracker.getInstance().
 */
package com.dordatix.zallevex.widget.air;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

import com.dordatix.zallevex.tracking.Tracker;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetProvider;

public class AirWidgetProvider extends SingleDataWidgetProvider {

	public AirWidgetProvider() {
		super();
	}

	@Override
	public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
	                                      int appWidgetId, Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
		Tracker.getInstance();
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		Tracker.getInstance();
	}
}
