package com.dordatix.zallevex.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.DaggerZalleVexApplication_HiltComponents_SingletonC;
import com.dordatix.zallevex.LoadedStations;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.ZalleVexApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.cloud.CloudApiServer;

/**
 * Job 16, the first-run tutorial, opened as the routing opens it on a first run (the dashboard
 * interactor, built with the launcher before any data, finds tutorials pending; the account's station
 * data is loaded by then): its five pages (the demo dashboard ones built for the account's user) show
 * one after the other with Next, each page's instruction under it; the last page's button closes the
 * screen, and the tutorials are then marked seen for this process and in the stored preferences, so
 * the routing does not open it again.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialJobTest {

    private CloudApiServer api;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
        api.upload(api.addStation(api.account(CloudSession.MAIL), "70:ee:50:00:00:16", "Bedroom"),
                System.currentTimeMillis() / 1000 - 300, 21f, 700, 45, 38);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** The system starts the manifest's content providers (the image loader's among them) with the process. */
    private static void installManifestProviders(Context context) throws Exception {
        for (ProviderInfo provider : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    @Test
    public void nextWalksThroughThePagesAndTheLastCloseMarksThemSeen() throws Exception {
        ZalleVexApplication app = (ZalleVexApplication) RuntimeEnvironment.getApplication();
        installManifestProviders(app);
        TutorialInteractor shared =
                ((DaggerZalleVexApplication_HiltComponents_SingletonC) app.generatedComponent()).tutorialInteractor();
        assertTrue("a first run has no tutorial pending", shared.hasPendingTutorials());
        // The routing opens the tutorial once the account's data is loaded.
        CloudSession.signIn(app);
        LoadedStations.load(app);

        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class,
                new Intent(app, TutorialActivity.class)).setup().get();
        TutorialsView view = activity.tutorialsView;
        assertEquals(5, view.adapter.getCount());
        String[] slides = {app.getString(R.string.__HC_SLIDE_1), app.getString(R.string.__HC_SLIDE_2),
                app.getString(R.string.__HC_SLIDE_3), app.getString(R.string.__HC_SLIDE_4), app.getString(R.string.__HC_SLIDE_5)};
        for (int page = 0; page < slides.length; page++) {
            assertEquals(page, view.currentPosition);
            assertEquals(slides[page], view.instructionText.getText().toString());
            assertEquals(page == slides.length - 1 ? view.closeLabel : view.nextLabel, view.nextButton.getText().toString());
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
    }
}
