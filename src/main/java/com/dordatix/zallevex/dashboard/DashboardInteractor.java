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

    void showLogoutDialog(Activity activity);
}
