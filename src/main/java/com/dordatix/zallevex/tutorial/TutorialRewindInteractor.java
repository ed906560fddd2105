/*
 * Contract for registering a presenter and then loading a dashboard for it.
 */
package com.dordatix.zallevex.tutorial;

interface TutorialRewindInteractor {
    void setPresenter(TutorialRewindPresenter presenter);
    void loadDashboard();
}
