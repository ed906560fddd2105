package com.dordatix.zallevex.tutorial;

/**
 * Show and hide contract for the dashboard tutorial; its callback has the type
 * TutorialDashboardView.ViewCallback.
 */
interface TutorialDashboardInteractor {
    void show();

    void setCallback(TutorialDashboardView.ViewCallback callback);

    void hide();
}
