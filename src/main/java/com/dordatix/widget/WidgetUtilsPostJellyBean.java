/*
 * Reads a widget's current size from the options bundle that the widget manager keeps for that
 * widget id.
 */
package com.dordatix.widget;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.os.Build;
import android.os.Bundle;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
final class WidgetUtilsPostJellyBean {

  private WidgetUtilsPostJellyBean() {
  }

  public static int[] getCurrentWidgetSize(AppWidgetManager appWidgetManager, int appWidgetId) {
    // Index 0 holds the minimum width and index 1 the maximum height, both as the options store
    // them.
    int[] size = new int[2];
    Bundle appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
    size[0] = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
    size[1] = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
    return size;
  }
}
