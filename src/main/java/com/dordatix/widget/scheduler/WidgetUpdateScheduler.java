/*
 * Entry point for scheduling and cancelling one widget's next update. Both calls go to the
 * job-based scheduler, which keys the job by widget id.
 */
package com.dordatix.widget.scheduler;

import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * Schedules widget updates as jobs.
 */
public final class WidgetUpdateScheduler {

  private WidgetUpdateScheduler() {
  }

  public static void cancelWidgetUpdate(Context context, int appWidgetId, Class<? extends
      AppWidgetProvider> providerClass) {
    WidgetUpdateSchedulerPostLollipop.cancelWidgetUpdate(context, appWidgetId);
  }

  public static void scheduleWidgetUpdate(Context context, int appWidgetId, int updateIntervalInMinutes, Class<? extends AppWidgetProvider> providerClass) {
    // An interval of zero schedules nothing, and it returns before the cancel step, so any job
    // already queued for this widget stays in place.
    if (updateIntervalInMinutes == 0) {
      return;
    }
    WidgetUpdateSchedulerPostLollipop.scheduleWidgetUpdate(context, appWidgetId, updateIntervalInMinutes, providerClass);
  }
}
