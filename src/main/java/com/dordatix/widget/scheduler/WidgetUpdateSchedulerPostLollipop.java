/*
 * Schedules one one-shot update job per widget through the platform job scheduler. When the job
 * runs, its service broadcasts an update intent to the provider class that scheduled it. The
 * widget id doubles as the job id, so cancel finds the job by that id and the service recovers
 * from it which widget to update.
 */
package com.dordatix.widget.scheduler;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class WidgetUpdateSchedulerPostLollipop {
  private static final String KEY_PROVIDER_CLASS_INTENT = "provider_class_intent";

  private WidgetUpdateSchedulerPostLollipop() {
  }

  public static void cancelWidgetUpdate(Context context, int appWidgetId) {
    final JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context
        .JOB_SCHEDULER_SERVICE);
    jobScheduler.cancel(appWidgetId);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static void scheduleWidgetUpdate(Context context, int appWidgetId, int updateIntervalInMinutes, Class<? extends AppWidgetProvider> providerClass) {
    final JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context
        .JOB_SCHEDULER_SERVICE);
    // Dropping any pending job with this id first leaves at most one queued job per widget.
    jobScheduler.cancel(appWidgetId);

    final PersistableBundle persistableBundle = new PersistableBundle();
    // The class is stored as a name because the extras bundle holds only simple values, and the
    // service rebuilds the component from it.
    persistableBundle.putString(KEY_PROVIDER_CLASS_INTENT, providerClass.getName());

    final ComponentName serviceComponent = new ComponentName(context, WidgetJobService.class);
    // Minutes become milliseconds, so 15 gives 900000. The job runs no sooner than that, and only
    // once some network is connected.
    JobInfo.Builder builder = new JobInfo.Builder(appWidgetId, serviceComponent)
        .setMinimumLatency(updateIntervalInMinutes * 60 * 1000)
            .setExtras(persistableBundle)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
    JobInfo objectJobInfo = builder.build();
    jobScheduler.schedule(objectJobInfo);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static final class WidgetJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters args) {
      final PersistableBundle persistableBundle = args.getExtras();
      final ComponentName componentName = new ComponentName(this, persistableBundle.getString
          (KEY_PROVIDER_CLASS_INTENT));
      final Intent updateIntent = new Intent();
      updateIntent.setComponent(componentName);
      updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
      // The job id is the widget id, so the provider receives an update for just that widget.
      updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{args.getJobId()});

      sendBroadcast(updateIntent);
      // Returning false marks the work as finished at once. The next run comes from the provider
      // scheduling again in onUpdate.
      return false;
    }

    @Override
    public boolean onStopJob(JobParameters args) {
      return false;
    }
  }
}
