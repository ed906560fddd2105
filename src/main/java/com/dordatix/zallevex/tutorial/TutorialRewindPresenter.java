/*
 * Callback that receives a built dashboard for display.
 */
package com.dordatix.zallevex.tutorial;

import com.dordatix.zallevex.dashboard.Dashboard;

interface TutorialRewindPresenter {
    void showDashboard(Dashboard dashboard);
}
