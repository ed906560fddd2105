package com.dordatix.widget.scheduler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.dordatix.widget.NetworkWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Widget refresh in the background: the job a widget update schedules, when it runs, sends the
 * update back to the widget's provider for that widget alone; the provider redraws it and
 * schedules the next run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WidgetRefreshJobTest {

    public static class RecordingProvider extends NetworkWidgetProvider {
        static final List<Integer> redrawn = new ArrayList<>();

        @Override
        public int getUpdateInterval(Context context, int appWidgetId) {
            return 15;
        }

        @Override
        public void onUpdateRequested(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
            redrawn.add(appWidgetId);
        }
    }

    @Test
    public void theScheduledJobUpdatesItsWidgetAndTheNextRunIsScheduled() {
        Application context = RuntimeEnvironment.getApplication();
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        RecordingProvider.redrawn.clear();
        new RecordingProvider().onUpdate(context, AppWidgetManager.getInstance(context), new int[] {3, 4});
        RecordingProvider.redrawn.clear();
        JobInfo job = jobScheduler.getPendingJob(4);

        WidgetUpdateSchedulerPostLollipop.WidgetJobService service =
                Robolectric.setupService(WidgetUpdateSchedulerPostLollipop.WidgetJobService.class);
        boolean running = service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                false, false, false, null, null, null));

        assertFalse(running);
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        assertEquals(1, sent.size());
        Intent update = sent.get(0);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertEquals(RecordingProvider.class.getName(), update.getComponent().getClassName());
        assertArrayEquals(new int[] {4}, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));

        jobScheduler.cancel(4);
        new RecordingProvider().onReceive(context, update);

        assertEquals(Arrays.asList(4), RecordingProvider.redrawn);
        assertEquals(15 * 60 * 1000L, jobScheduler.getPendingJob(4).getMinLatencyMillis());
    }
}
