package com.dordatix.android.feedbackcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Rating prompt, as the dashboard shows it: opened from the launcher with a station set up four
 * weeks ago, the prompt appears; five stars confirmed are kept, so the next launch asks no more.
 * An entry other than the launcher (a notification, a link) never prompts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RatingPromptJobTest {

    private static final long NOW = 1_800_000_000_000L;

    /** Host with an AppCompat theme, as the dashboard has. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }
    }

    private static Host launch(Intent intent) {
        return Robolectric.buildActivity(Host.class, intent).setup().get();
    }

    private static Intent fromLauncher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** What RoutingRunnable does once the dashboard is reached. */
    private static RatingDialogFragment prompt(Host host) {
        Rating rating = new Rating(host);
        rating.setProducts(new ArrayList<>(Collections.singletonList(
                new ProductInfo((NOW - 4 * DateUtils.WEEK_IN_MILLIS) / 1000))));
        rating.setTimestamp(NOW);
        rating.setEmail("user@example.com");
        rating.show();
        host.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        Fragment fragment = host.getSupportFragmentManager().findFragmentByTag("RatingDialogFragment");
        return (RatingDialogFragment) fragment;
    }

    @Test
    public void fiveStarsConfirmedAreKeptAndTheNextLaunchAsksNoMore() {
        Host host = launch(fromLauncher());
        RatingDialogFragment fragment = prompt(host);
        assertNotNull("no prompt from the launcher", fragment);
        Dialog dialog = fragment.getDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        RatingView view = findRatingView(dialog);
        view.ratingBar.setRating(5f);
        view.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(5f, new RatingManager(host).getPersistor().getRatingFloat(ProductType.ZalleVex.code), 0f);

        assertNull("asked again after a rating", prompt(launch(fromLauncher())));
    }

    @Test
    public void anEntryOtherThanTheLauncherDoesNotPrompt() {
        assertNull(prompt(launch(new Intent(Intent.ACTION_VIEW))));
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
