package com.dordatix.zallevex.utils;

import androidx.annotation.Nullable;

import com.dordatix.zallevex.dashboard.Dashboard;
import com.dordatix.zallevex.dashboard.DashboardView;
import android.app.Activity;
import android.content.Intent;

import com.dordatix.android.kit.zallevex.api.models.Room;
import com.dordatix.graph.opengl.GraphActivity;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.install.wifi.ConfigureWifiActivity;
import com.dordatix.zallevex.tracking.Tracker;
import com.dordatix.zallevex.welcome.WelcomeActivity;

public final class NavigationUtils {
    public static void navigateToDashboard(final Activity activity,
                                           final boolean overHeatingAfterInstall) {
        final Intent intent = new Intent(activity, HCDashActivity.class);
        // Clearing the task leaves the dashboard as the only activity in a fresh task, so back
        // cannot return to the caller; finish() then closes the caller as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("over_heating_after_install", overHeatingAfterInstall);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The station the dashboard shows: the one the screen was opened for, or else the room of the
     * page in view.
     */
    @Nullable
    public static String getCurrentlySelectedStationId(@Nullable final String deviceId,
                                                       @Nullable final Dashboard dashboard,
                                                       final DashboardView dashboardView) {
        if (deviceId != null) {
            return deviceId;
        }
        if (dashboard == null || dashboard.rooms == null || dashboard.rooms.isEmpty()) {
            return null;
        }
        final int page = Math.max(0, Math.min(dashboardView.viewPager.getCurrentItem(), dashboard.rooms.size() - 1));
        return dashboard.getRoom(page).stationId;
    }

    /**
     * The "more" of a room's module: the graph screen of its station, as the dashboard opens it
     * ("homeId" and the current orientation). index is the graph picked, reported with the
     * selection.
     */
    public static void openModuleMore(final HCDashActivity activity, final Room room, final int index) {
        // Turning to landscape on return must not open the graph a second time.
        activity.graphLaunched = true;
        final Intent intent = new Intent(activity, GraphActivity.class);
        intent.putExtra("homeId", room.stationId);
        intent.putExtra("orientation", activity.getResources().getConfiguration().orientation);
        activity.startActivity(intent);
        Tracker.getInstance().trackGraphSelected(activity.dashboard, room.stationId, index,
                DashboardView.NUMBER_OF_LANDSCAPE_GRAPHS, false);
    }

    /**
     * Transition of a screen that closes back to the dashboard: a fade, or none at all.
     */
    public static void applyExitTransition(final Activity activity, final boolean fade) {
        if (fade) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            activity.overridePendingTransition(0, 0);
        }
    }

    @SuppressWarnings("SameParameterValue")
    public static void navigateToWelcome(final Activity activity, final boolean resetAppState) {
        final Intent intent = new Intent(activity, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Only a reset clears the task; otherwise the welcome screen is pushed onto the existing
        // stack and only the caller is finished.
        if (resetAppState) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Opens the station's Wi-Fi change flow over the calling screen; with finishCaller the caller
     * is closed as well.
     */
    public static void goToWifiScanner(final Activity activity, final boolean finishCaller) {
        activity.startActivity(new Intent(activity, ConfigureWifiActivity.class));
        if (finishCaller) {
            activity.finish();
        }
    }
}
