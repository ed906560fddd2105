package com.dordatix.widget.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Home-screen widgets refresh through one job per widget, replaced on each schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetUpdateSchedulerTest {

    public static class TestWidgetProvider extends AppWidgetProvider {
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

    @Test
    public void scheduleKeepsOneJobPerWidgetWithTheInterval() {
        WidgetUpdateScheduler.scheduleWidgetUpdate(context, 42, 30, TestWidgetProvider.class);
        WidgetUpdateScheduler.scheduleWidgetUpdate(context, 42, 15, TestWidgetProvider.class);

        List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        JobInfo job = jobs.get(0);
        assertEquals(42, job.getId());
        assertEquals(15 * 60 * 1000L, job.getMinLatencyMillis());
        assertEquals(TestWidgetProvider.class.getName(), job.getExtras().getString("provider_class_intent"));

        WidgetUpdateScheduler.cancelWidgetUpdate(context, 42, TestWidgetProvider.class);
        assertTrue(jobScheduler.getAllPendingJobs().isEmpty());
    }

    @Test
    public void zeroIntervalSchedulesNothing() {
        WidgetUpdateScheduler.scheduleWidgetUpdate(context, 7, 0, TestWidgetProvider.class);

        assertTrue(jobScheduler.getAllPendingJobs().isEmpty());
    }
}
