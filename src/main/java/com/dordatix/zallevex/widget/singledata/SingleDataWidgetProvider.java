/*
 * Base provider for single-data widgets that hands the work to WidgetUpdateService. It sets a
 * fixed update interval of 30 and starts the service's restoration after the parent's own restore
 * handling. It also answers an update request for one widget by wrapping that widget's id in a
 * one-element array.
 */
package com.dordatix.zallevex.widget.singledata;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.dordatix.zallevex.widget.WidgetUpdateService;
import com.dordatix.widget.NetworkWidgetProvider;

abstract public class SingleDataWidgetProvider extends NetworkWidgetProvider
{
  private static final int DEFAULT_UPDATE_INTERVAL = 30;

  @Override
  public int getUpdateInterval(Context context, int i)
  {
    return DEFAULT_UPDATE_INTERVAL;
  }

  @Override
  public void onRestored(Context context, int [] appWidgetIds, int [] oldAppWidgetIds)
  {
    super.onRestored(context, appWidgetIds, oldAppWidgetIds);
    WidgetUpdateService.startSingleDataWidgetRestoration(context, appWidgetIds, oldAppWidgetIds);
  }

  @Override
  public void onUpdateRequested(Context context, AppWidgetManager appWidgetManager, int appWidgetId)
  {
    WidgetUpdateService.startSingleDataWidgetUpdate(context, new int [] {appWidgetId});
  }
}
