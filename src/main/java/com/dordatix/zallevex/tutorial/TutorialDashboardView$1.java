package com.dordatix.zallevex.tutorial;

/**
 * Holds the tutorial view so the interactor can reach its dashboardView and toolbar.
 */
class TutorialDashboardView$1 {

    public final TutorialDashboardView view;

    public TutorialDashboardView$1(TutorialDashboardView tutorialDashboardView) {
        this.view = tutorialDashboardView;
    }

}
