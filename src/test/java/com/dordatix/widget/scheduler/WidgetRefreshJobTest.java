package com.dordatix.widget.scheduler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dordatix.base.request.tools.TimeServerImpl;
import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.DaggerZalleVexApplication_HiltComponents_SingletonC;
import com.dordatix.zallevex.ZalleVexApplication;
import com.dordatix.zallevex.widget.WidgetConfigurationJobTest;
import com.dordatix.zallevex.widget.WidgetUpdateService;
import com.dordatix.zallevex.widget.temperature.TemperatureWidgetProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudApiServer;

/**
 * Widget refresh in the background: a temperature widget configured for a station; the system's
 * periodic widget update reaches the provider, which hands the widget to WidgetUpdateService and schedules
 * its next refresh as a job; the service reads the station's new reading from the cloud stand-in into the
 * widget; when the scheduled job runs, WidgetJobService sends the update back to the provider for that
 * widget, and the next reading reaches the widget the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetRefreshJobTest.QueuedWork.class)
public class WidgetRefreshJobTest {

    /** The system's job queue: keeps the work that a JobIntentService enqueues, for the test to run. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class QueuedWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final List<JobWorkItem> work = new ArrayList<>();

        @Override
        @Implementation
        public int enqueue(JobInfo job, JobWorkItem item) {
            work.add(item);
            return super.enqueue(job, item);
        }
    }

    private static final int WIDGET = 25;

    private CloudApiServer api;
    private CloudApiServer.Station office;
    private long now;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
        CloudApiServer.Account account = api.account(CloudSession.MAIL);
        now = System.currentTimeMillis() / 1000;
        api.upload(api.addStation(account, WidgetConfigurationJobTest.BEDROOM, "Bedroom"), now - 1800, 22.5f, 1500, 52, 38);
        office = api.addStation(account, WidgetConfigurationJobTest.OFFICE, "Office");
        api.upload(office, now - 1800, 19.5f, 650, 41, 55);
        QueuedWork.work.clear();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * The app's server clock moves on by this many minutes (the widgets take the station data loaded less
     * than ten minutes before as fresh and read the cloud again after).
     */
    private static void minutesPass(ZalleVexApplication app, int minutes) {
        TimeServerImpl clock = (TimeServerImpl) ((DaggerZalleVexApplication_HiltComponents_SingletonC) app.generatedComponent())
                .timeServer();
        clock.setOffset(clock.getServerTime() + minutes * 60L);
    }

    /**
     * A read of the station data marks itself done on the dispatcher's thread just after drawing the
     * widgets; a refresh asked for before that joins the read in progress. Refreshes come minutes apart.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(200);
    }

    /** Runs the work the system queued for WidgetUpdateService, as the job that runs the service does. */
    private static void runQueuedWork() {
        assertFalse("nothing was handed to the widget service", QueuedWork.work.isEmpty());
        WidgetUpdateService service = Robolectric.setupService(WidgetUpdateService.class);
        for (JobWorkItem item : new ArrayList<>(QueuedWork.work)) {
            assertEquals(WidgetUpdateService.class.getName(), item.getIntent().getComponent().getClassName());
            service.onHandleWork(item.getIntent());
        }
        QueuedWork.work.clear();
    }

    @Test
    public void theUpdateAndTheScheduledJobBringTheStationsNewReadingsToTheWidget() throws Exception {
        ZalleVexApplication app = (ZalleVexApplication) RuntimeEnvironment.getApplication();
        CloudSession.signIn(app);
        assertEquals("19.5", WidgetConfigurationJobTest.configure(TemperatureWidgetProvider.class, WIDGET, "Office"));
        settle();

        api.upload(office, now - 1200, 20.5f, 700, 42, 50);
        minutesPass(app, 15);
        ComponentName provider = new ComponentName(app, TemperatureWidgetProvider.class);
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        assertArrayEquals(new int[] {WIDGET}, widgets.getAppWidgetIds(provider));
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgets.getAppWidgetIds(provider)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        runQueuedWork();
        CloudSession.await("the widget kept its reading", () -> "20.5".equals(WidgetConfigurationJobTest.value(WIDGET)));
        settle();

        api.upload(office, now - 600, 21.5f, 720, 43, 48);
        minutesPass(app, 30);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = jobs.getPendingJob(WIDGET);
        assertEquals(30 * 60 * 1000L, job.getMinLatencyMillis());
        WidgetUpdateSchedulerPostLollipop.WidgetJobService service =
                Robolectric.setupService(WidgetUpdateSchedulerPostLollipop.WidgetJobService.class);
        assertFalse(service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                false, false, false, null, null, null)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        runQueuedWork();
        CloudSession.await("the scheduled job did not refresh the widget",
                () -> "21.5".equals(WidgetConfigurationJobTest.value(WIDGET)));
    }
}
