/*
 * Builds a dashboard with a single room, taken from TutorialInteractor.fineRoom, and pushes it to
 * the registered presenter. Each loadDashboard call builds a new dashboard, and calls made before
 * setPresenter do nothing.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;

import com.dordatix.android.kit.zallevex.api.models.Room;
import com.dordatix.zallevex.dashboard.Dashboard;
import com.dordatix.zallevex.dashboard.DashboardFactory;

import java.util.ArrayList;

public class TutorialRewindInteracorImpl implements TutorialRewindInteractor {
    public final TutorialInteractor interactor;
    public final Context context;
    /**
     * Holds one presenter; each setPresenter call replaces the previous one, so only the last
     * registered view receives dashboards.
     */
    public TutorialRewindPresenter presenter;

    public TutorialRewindInteracorImpl(Context context, TutorialInteractor interactor) {
        this.context = context;
        this.interactor = interactor;
    }

    @Override
    public final void setPresenter(TutorialRewindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void loadDashboard() {
        // With no presenter the call does nothing instead of failing, so callers must register the
        // presenter first.
        if (presenter != null) {
            ArrayList<Room> roomList = new ArrayList<>();
            roomList.add(interactor.fineRoom());
            Dashboard dashboard = DashboardFactory.createDashboard(context, roomList);
            presenter.showDashboard(dashboard);
        }
    }
}
