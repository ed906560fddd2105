/*
 * Schedules a widget's next update with an alarm that sends a broadcast straight to the provider
 * class, asking it to update just that widget.
 */
package com.dordatix.widget.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

final class WidgetUpdateSchedulerPreLollipop {

  private WidgetUpdateSchedulerPreLollipop() {
  }

  public static void cancelWidgetUpdate(Context context, int appWidgetId, Class<? extends
      AppWidgetProvider> providerClass) {
    final PendingIntent pendingIntent = getPendingIntent(context, appWidgetId, providerClass);
    final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context
        .ALARM_SERVICE);
    alarmManager.cancel(pendingIntent);
  }

  private static PendingIntent getPendingIntent(Context context, int appWidgetId, Class<? extends
      AppWidgetProvider> providerClass) {
    final Intent startUpdateIntent = new Intent(context, providerClass);
    startUpdateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    startUpdateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
    // Using the widget id as the request code gives each widget its own pending intent, and the
    // update flag refreshes its extras. Cancel rebuilds the same intent so that it matches the
    // alarm.
    return PendingIntent.getBroadcast(context, appWidgetId,
        startUpdateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
  }

  public static void scheduleWidgetUpdate(Context context, int appWidgetId, int updateIntervalInMinutes, Class<? extends AppWidgetProvider> providerClass) {
    PendingIntent pendingIntent = getPendingIntent(context, appWidgetId, providerClass);
    final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context
        .ALARM_SERVICE);
    // Cancelling first keeps one alarm per widget. RTC uses wall-clock time and does not wake the
    // device, so 5 minutes fires 300000 ms after now.
    alarmManager.cancel(pendingIntent);
    alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + updateIntervalInMinutes * 60 *
        1000, pendingIntent);
  }
}
