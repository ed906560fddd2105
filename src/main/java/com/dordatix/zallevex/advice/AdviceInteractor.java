package com.dordatix.zallevex.advice;

import androidx.annotation.Nullable;

import com.dordatix.android.kit.zallevex.models.ZalleVexProfile;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.dashboard.DashboardPage;
import com.dordatix.zallevex.dashboard.data.DashboardData;

/**
 * Dashboard callbacks for advice. Every update passes the current profile with the data so advice
 * can follow the selected profile.
 */
public interface AdviceInteractor {
    void attachActivity(HCDashActivity activity);

    void updateAdvice(DashboardData dashboardData, ZalleVexProfile profile);

    void onPageChanged(DashboardPage page, ZalleVexProfile profile);

    void onDataRefreshed(DashboardData zalleVexData,
                         ZalleVexProfile profile);

    void onDashboardLoaded(DashboardData dashboardData, ZalleVexProfile profile);

    void onDataUpdated(DashboardData dashboardData, ZalleVexProfile profile);

    /**
     * Whether the advice cards may open with this dashboard load: never over the overheating
     * warning of an install, and once for each station the screen is opened for.
     */
    boolean shouldDisplayCardsOnStart(boolean overHeatingAfterInstall, @Nullable String deviceId);

    /**
     * Opens the health advice card of the station when its air is unhealthy and the dashboard
     * reached the station.
     */
    void showCardsIfNecessary(@Nullable String stationId, boolean connected);
}
