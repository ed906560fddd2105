package com.dordatix.zallevex.tutorial;

/**
 * Show and hide contract for the dashboard tutorial; its callback has the type
 * TutorialDashboardView$1.
 */
interface TutorialDashboardInteractor {
    void show();

    void setCallback(TutorialDashboardView$1 callback);

    void hide();
}
