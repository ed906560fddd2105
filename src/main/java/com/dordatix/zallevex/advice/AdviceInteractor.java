package com.dordatix.zallevex.advice;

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
}
