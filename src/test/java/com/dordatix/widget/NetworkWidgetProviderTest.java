package com.dordatix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A widget update redraws every widget of the provider, then schedules each one's next update as
 * a job keyed by the widget id; deleting a widget cancels its job.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkWidgetProviderTest {

    public static class RecordingProvider extends NetworkWidgetProvider {
        final List<Integer> redrawn = new ArrayList<>();

        @Override
        public int getUpdateInterval(Context context, int appWidgetId) {
            return 30;
        }

        @Override
        public void onUpdateRequested(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
            redrawn.add(appWidgetId);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

    @Test
    public void updateRedrawsEachWidgetAndSchedulesItsNextUpdate() {
        RecordingProvider provider = new RecordingProvider();

        provider.onUpdate(context, AppWidgetManager.getInstance(context), new int[]{7, 9});

        assertEquals(Arrays.asList(7, 9), provider.redrawn);
        List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
        assertEquals(2, jobs.size());
        for (JobInfo job : jobs) {
            assertTrue(job.getId() == 7 || job.getId() == 9);
            assertEquals(30 * 60 * 1000L, job.getMinLatencyMillis());
            assertEquals(RecordingProvider.class.getName(), job.getExtras().getString("provider_class_intent"));
        }

        provider.onDeleted(context, new int[]{7});

        jobs = jobScheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(9, jobs.get(0).getId());
    }

    @Test
    public void optionsChangeRedrawsWithoutScheduling() {
        RecordingProvider provider = new RecordingProvider();

        provider.onAppWidgetOptionsChanged(context, AppWidgetManager.getInstance(context), 5, new Bundle());

        assertEquals(Arrays.asList(5), provider.redrawn);
        assertTrue(jobScheduler.getAllPendingJobs().isEmpty());
    }
}
