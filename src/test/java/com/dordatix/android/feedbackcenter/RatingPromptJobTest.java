package com.dordatix.android.feedbackcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.format.DateUtils;

import com.dordatix.zallevex.DashboardJobTest;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.cloud.CloudApiServer;

/**
 * The rating prompt: with the app installed four weeks ago, the dashboard opened from the
 * launcher (two stations with readings, one that has not uploaded any yet) prompts for a rating; five
 * stars confirmed show the thanks page and are kept, so the next launch asks no more.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptJobTest {

    private CloudApiServer api;

    @Before
    public void setUp() throws Exception {
        api = CloudApiServer.start();
        CloudApiServer.Account account = api.addAccount(DashboardJobTest.MAIL, DashboardJobTest.PASSWORD);
        long now = System.currentTimeMillis() / 1000;
        api.upload(api.addStation(account, "70:ee:50:00:00:21", "Lounge"), now - 300, 21f, 700, 45, 38);
        api.upload(api.addStation(account, "70:ee:50:00:00:22", "Study"), now - 300, 20f, 650, 48, 36);
        api.addStation(account, "70:ee:50:00:00:23", "Attic");
        String app = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(app)
                .firstInstallTime = System.currentTimeMillis() - 4 * DateUtils.WEEK_IN_MILLIS;
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private static RatingDialogFragment prompt(HCDashActivity dash) {
        shadowOf(Looper.getMainLooper()).idle();
        return (RatingDialogFragment) dash.getSupportFragmentManager().findFragmentByTag("RatingDialogFragment");
    }

    @Test
    public void fiveStarsConfirmedShowTheThanksAndTheNextLaunchAsksNoMore() throws Exception {
        HCDashActivity dash = DashboardJobTest.signedInDashboard();
        RatingDialogFragment fragment = prompt(dash);
        assertNotNull("no prompt from the launcher", fragment);
        Dialog dialog = fragment.getDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        RatingView view = findRatingView(dialog);
        view.ratingBar.setRating(5f);
        view.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The thanks are shown as they are: no format argument is left unfilled.
        String thanks = view.description.getText().toString();
        assertEquals(dash.getString(R.string.FL__FEEDBACK_POSITIVE), thanks);
        assertFalse(thanks, thanks.contains("%"));
        assertEquals(dash.getString(R.string.FL__FINISH), view.confirmButton.getText().toString());
        assertEquals(5f, new RatingManager(dash).getPersistor().getRatingFloat(ProductType.ZalleVex.code), 0f);

        assertNull("asked again after a rating", prompt(DashboardJobTest.signedInDashboard()));
    }

    @Test
    public void aReattachedPromptOffersEachFeatureOnce() throws Exception {
        RatingView view = findRatingView(prompt(DashboardJobTest.signedInDashboard()).getDialog());
        android.view.ViewGroup parent = (android.view.ViewGroup) view.getParent();
        parent.removeView(view);
        parent.addView(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.queryData.getNegativeChannels().size());
    }

    private static RatingView findRatingView(Dialog dialog) {
        android.view.View root = dialog.getWindow().getDecorView();
        RatingView found = find(root);
        assertNotNull("the prompt holds no rating view", found);
        return found;
    }

    private static RatingView find(android.view.View view) {
        if (view instanceof RatingView) {
            return (RatingView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RatingView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
