package com.dordatix.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.dordatix.widget.scheduler.WidgetUpdateScheduler;

/**
 * Provides helper method to schedule automatic widget update.
 */
public abstract class NetworkWidgetProvider extends AppWidgetProvider {
  @Override
  public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                        int appWidgetId, Bundle newOptions) {
    super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

    // Options changes, such as a resize, redraw the widget but do not reschedule its next update.
    onUpdateRequested(context, appWidgetManager, appWidgetId);
  }

  @Override
  public void onDeleted(Context context, int[] appWidgetIds) {
    super.onDeleted(context, appWidgetIds);

    // Jobs are keyed by widget id, so each deleted id cancels exactly its own pending update.
    for (int appWidgetId : appWidgetIds) {
      // Cancel the scheduled update of every deleted widget
      WidgetUpdateScheduler.cancelWidgetUpdate(context, appWidgetId, getClass());
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    super.onReceive(context, intent);

    if (intent != null) {
      ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction());
    }
  }

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    super.onUpdate(context, appWidgetManager, appWidgetIds);

    // Perform this loop procedure for each App Widget that belongs to this provider
    for (int appWidgetId : appWidgetIds) {
      // Every widget is redrawn before any next update is scheduled.
      onUpdateRequested(context, appWidgetManager, appWidgetId);
    }

    // Schedule next update for all App Widget that belongs to this provider
    for (int appWidgetId : appWidgetIds) {
      // The scheduled job broadcasts ACTION_APPWIDGET_UPDATE back to this class, which lands here
      // again, so each run schedules the following one.
      WidgetUpdateScheduler.scheduleWidgetUpdate(context,
          appWidgetId,
          getUpdateInterval(context, appWidgetId),
          getClass());
    }
  }

  /**
   * The update interval in minutes for the given widget.
   * @return an interval in minutes, 0 to schedule no update.
   */
  public abstract int getUpdateInterval(Context context, int appWidgetId);

  /**
   * Called when an update or configuration change is requested.
   */
  public abstract void onUpdateRequested(Context context, AppWidgetManager appWidgetManager,
                                         int appWidgetId);
}
