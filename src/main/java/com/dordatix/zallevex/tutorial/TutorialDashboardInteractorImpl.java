/*
 * Drives the animated dashboard shown inside the tutorial. show() asks the tutorial interactor for
 * five sample rooms and wraps each one in its own single-room dashboard. It then starts a
 * self-rescheduling ticker on a Handler that swaps the shown dashboard and toolbar title every
 * stepDuration milliseconds, and hide() cancels it. The view registers through setCallback, and
 * the ticker reads that callback and the dashboards array on every tick, so the two may arrive in
 * either order.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;
import android.os.Handler;

import com.dordatix.android.kit.zallevex.api.models.Room;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.Dashboard;
import com.dordatix.zallevex.dashboard.DashboardFactory;

import java.util.ArrayList;

public class TutorialDashboardInteractorImpl implements TutorialDashboardInteractor {

    public final long stepDuration;
    public int step;

    public final Context context;
    public final TutorialInteractor interactor;
    public final Handler handler;

    public final Runnable ticker;

    public TutorialDashboardView.ViewCallback view;
    public Dashboard[] dashboards;

    public TutorialDashboardInteractorImpl(Context context, TutorialInteractor interactor) {
        this.context = context;
        this.interactor = interactor;
        this.stepDuration = context.getResources().getInteger(R.integer.tutorial_step_duration);
        this.step = 0;
        // The no-argument Handler is bound to the looper of the thread that builds this object, so
        // ticks run on that thread.
        this.handler = new Handler();
        this.dashboards = null;
        this.ticker = new Runnable() {
            @Override
            public final void run() {
                // Until both the view callback and the dashboards exist, a tick draws nothing but
                // still reschedules itself, so a show() before setCallback simply waits for the
                // callback.
                if (view != null && dashboards != null) {

                    // The modulo cycles through the array: with five dashboards, step 0 shows the
                    // healthy room, step 4 the unhealthy one and step 5 the healthy one again.
                    final Dashboard dashboard = dashboards[step % dashboards.length];
                    final TutorialDashboardView tutorialView = view.view;
                    tutorialView.dashboardView.setDashboard(dashboard);
                    tutorialView.toolbar.setTitle(dashboard.getRoom(0));

                    step++;
                }

                // Rescheduling unconditionally keeps the loop alive until hide() removes the
                // pending callback.
                handler.postDelayed(ticker, stepDuration);
            }
        };
    }

    @Override
    public final void show() {
        final Dashboard[] dashboards = new Dashboard[5];

        // One list is refilled with a single room before each createDashboard call.
        ArrayList<Room> room = new ArrayList<>();
        room.add(interactor.healthyRoom());
        dashboards[0] = DashboardFactory.createDashboard(context, room);
        room.clear();

        room.add(interactor.fineRoom());
        dashboards[1] = DashboardFactory.createDashboard(context, room);
        room.clear();

        room.add(interactor.fairRoom());
        dashboards[2] = DashboardFactory.createDashboard(context, room);
        room.clear();

        room.add(interactor.poorRoom());
        dashboards[3] = DashboardFactory.createDashboard(context, room);
        room.clear();

        room.add(interactor.unhealthyRoom());
        dashboards[4] = DashboardFactory.createDashboard(context, room);

        // Assigned only after all five slots are filled; the ticker picks it up on its next run.
        this.dashboards = dashboards;

        this.handler.post(ticker);
    }

    @Override
    public final void setCallback(TutorialDashboardView.ViewCallback tutorialDashboardView) {
        this.view = tutorialDashboardView;
    }

    @Override
    public final void hide() {
        // Only pending ticks are removed, and step is not reset, so a later show() builds new
        // dashboards but continues from the current step.
        this.handler.removeCallbacks(ticker);
    }
}
