package com.dordatix.zallevex.dashboard.data;

import androidx.annotation.NonNull;

import com.dordatix.android.kit.zallevex.models.ZalleVexProfile;
import com.dordatix.logger.Logger;

/**
 * Factory class to get the {@link DashboardDataStrategy} depends on the home coach profile.
 */
public final class DashboardDataFactory {


    /**
     * Creates the dashboard data strategy matching the given profile.
     *
     * @param profile the home coach profile of the current home
     * @return the strategy for the profile, the default one if none matches
     */
    public static DashboardDataStrategy createStrategy(@NonNull final ZalleVexProfile profile) {

        DashboardDataStrategy strategy;
        // Depends on the declaration order of the ZalleVexProfile constants: 0 is default, 1 is
        // baby, 2 is asthmatic. Reordering the enum silently changes this mapping.
        switch (profile.ordinal()) {
            case 0:
                strategy = new DefaultDashboardDataStrategy();
                break;

            case 1:
                strategy = new BabyDashboardDataStrategy();
                break;

            case 2:
                strategy = new AsthmaticDashboardDataStrategy();
                break;

            // Any other profile falls back to the default strategy instead of failing. A new
            // instance is returned on every call.
            default:
                final String message = "No strategy found for the profile";
                Logger.h(message + " : " + profile);
                Logger.l(message);
                strategy = new DefaultDashboardDataStrategy();
                break;
        }
        return strategy;
    }

}
