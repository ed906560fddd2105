package com.dordatix.zallevex.dashboard;

import android.app.Activity;

import com.dordatix.zallevex.HCDashActivity;

import java.util.ArrayList;

/**
 * Contract between the dashboard screen and its data: refresh, user, tutorial, ratings, alerts and
 * logout.
 */
public interface DashboardInteractor {

    void startAutoRefresh();

    String getUserId();

    void stopAutoRefresh();

    ArrayList getRatings();

    boolean isTutorialDone();

    Long getCurrentTimeMillis();

    boolean shouldRequestNotificationPermission();

    boolean hasAlert();

    void setActivity(HCDashActivity activity);

    /**
     * Builds the dashboard from the current station data and hands it to the activity.
     */
    void loadDashboard(HCDashActivity activity);

    void showLogoutDialog(Activity activity);

    /** True while some first-run tutorial is still to be shown. */
    boolean shouldShowTutorial();

    /** True once when a station reports a new feature to present. */
    boolean shouldShowNewFeatures();

    /** The dashboard is on screen: its data is refreshed until the next pause. */
    void onDashboardShown();

    /** The products the rating prompt asks about. */
    ArrayList ratingProducts();

    /** Server time, in milliseconds, for the rating prompt. */
    Long ratingTimestamp();

    /** E-mail of the signed-in user, or null before the user is known. */
    String userMail();
}
