package com.dordatix.zallevex.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.dordatix.base.kit.ui.addproducts.ProductHelpCenterJobTest;
import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.DaggerZalleVexApplication_HiltComponents_SingletonC;
import com.dordatix.zallevex.DashboardJobTest;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.StartToWelcomeTest;
import com.dordatix.zallevex.ZalleVexApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.cloud.CloudApiServer;

/**
 * The first-run tutorial, opened as the launcher's routing opens it on a first run once the
 * account's stations are read (two with readings, one that has not uploaded any yet): its five pages
 * show one after the other with Next, each page's instruction under it, the dashboard page with the
 * readings of its sample rooms; the last page's button closes the screen, and the tutorials are then
 * marked seen for this process and in the stored preferences, so the dashboard the tutorial was opened
 * over, resumed, routes to its own data instead of opening it again.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialJobTest {

    private CloudApiServer api;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
        long now = System.currentTimeMillis() / 1000;
        api.upload(api.addStation(api.account(CloudSession.MAIL), "70:ee:50:00:00:16", "Bedroom"), now - 300, 21f, 700, 45, 38);
        api.upload(api.addStation(api.account(CloudSession.MAIL), "70:ee:50:00:00:0c", "Office"), now - 300, 20f, 650, 48, 36);
        api.addStation(api.account(CloudSession.MAIL), "70:ee:50:00:00:0b", "Attic");
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void theLauncherOpensItOnAFirstRunAndNextWalksThroughThePages() throws Exception {
        ZalleVexApplication app = (ZalleVexApplication) RuntimeEnvironment.getApplication();
        StartToWelcomeTest.installManifestProviders(app);
        TutorialInteractor shared =
                ((DaggerZalleVexApplication_HiltComponents_SingletonC) app.generatedComponent()).tutorialInteractor();
        assertTrue("a first run has no tutorial pending", shared.hasPendingTutorials());
        CloudSession.signIn(app);
        ActivityController<HCDashActivity> launcher = Robolectric.buildActivity(HCDashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        HCDashActivity dash = launcher.get();
        CloudSession.await("the launcher did not open the tutorial", () -> shadowOf(dash).peekNextStartedActivity() != null);
        Intent opened = shadowOf(dash).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse("the dashboard closed under the tutorial", dash.isFinishing());
        launcher.pause().stop();

        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class, opened).setup().get();
        TutorialsView view = activity.tutorialsView;
        assertEquals(5, view.adapter.getCount());
        String[] slides = {app.getString(R.string.__HC_SLIDE_1), app.getString(R.string.__HC_SLIDE_2),
                app.getString(R.string.__HC_SLIDE_3), app.getString(R.string.__HC_SLIDE_4), app.getString(R.string.__HC_SLIDE_5)};
        for (int page = 0; page < slides.length; page++) {
            assertEquals(page, view.currentPosition);
            assertEquals(slides[page], view.instructionText.getText().toString());
            assertEquals(page == slides.length - 1 ? view.closeLabel : view.nextLabel, view.nextButton.getText().toString());
            if (page == 2) {
                // The dashboard page starts on its healthy sample room.
                TutorialDashboardView sample = ProductHelpCenterJobTest.find(activity.getWindow().getDecorView(), TutorialDashboardView.class);
                assertNotNull("no dashboard page", sample);
                assertEquals("24.5 °C", DashboardJobTest.text(sample.findViewById(R.id.dashboard_view_criteria_view_temperature)));
                assertEquals("533 ppm", DashboardJobTest.text(sample.findViewById(R.id.dashboard_view_criteria_view_air)));
            }
            assertFalse(activity.isFinishing());
            view.nextButton.performClick();
            ShadowLooper.idleMainLooper();
        }

        assertTrue("the last page's button did not close the tutorial", activity.isFinishing());
        assertFalse(shared.hasPendingTutorials());
        // A later start of the app reads the stored marks: nothing is pending any more.
        ShadowLooper.idleMainLooper();
        SharedPreferences stored = app.getSharedPreferences("shared_pref_0", 0);
        assertEquals(5, stored.getAll().size());
        assertFalse(new TutorialInteractorImpl(app, null, null,
                new com.dordatix.android.kit.zallevex.peltavan.notifiers.ZallevexDataNotifier()).hasPendingTutorials());
        // Back on the dashboard, resumed as the system resumes it: it shows the account's stations.
        launcher.restart().resume();
        DashboardJobTest.awaitDashboard(dash);
        assertEquals(3, dash.dashboard.rooms.size());
    }
}
