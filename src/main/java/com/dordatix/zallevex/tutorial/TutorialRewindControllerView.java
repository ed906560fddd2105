/*
 * Shows a tutorial screen with a one-room dashboard in rewind mode inside an enlarged device
 * frame, while its recycler scrolls back and forth between positions 18 and 24. Loading starts
 * from the device view's first pre-draw, not from attach. The presenter callback then turns on
 * rewind mode, sets the toolbar title to room 0 and starts tickRunnable. Touches are intercepted,
 * and detaching stops the scroll loop.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.Dashboard;
import com.dordatix.zallevex.dashboard.DashboardView;
import com.dordatix.zallevex.ui.ZalleVexToolbar;

import javax.inject.Inject;

public class TutorialRewindControllerView extends Hilt_TutorialRewindControllerView {
    @Inject
    public TutorialRewindInteractor interactor;
    public final DashboardView dashboardView;
    public final ZalleVexToolbar toolbar;
    public final View deviceContainer;
    public final View deviceView;
    public final RecyclerView recyclerView;
    public final Runnable tickRunnable;
    /**
     * Number of scroll ticks run so far; an even count scrolls to 18 and an odd count scrolls to
     * 24.
     */
    public int tickCount;

    public TutorialRewindControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TutorialRewindControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.tutorial_rewind_controller_view, this);

        dashboardView = findViewById(R.id.tutorial_rewind_controller_view_dashboard_view);
        toolbar = findViewById(R.id.tutorial_rewind_controller_view_toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.main_activity_toolbar_title_text_color));
        deviceContainer = findViewById(R.id.tutorial_rewind_controller_view_device_container);
        deviceContainer.setScaleX(1.33f);
        deviceContainer.setScaleY(1.33f);
        deviceView = findViewById(R.id.tutorial_rewind_controller_view_device);
        deviceView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                deviceView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Raises the device by 11% of its height, for example 55 px for a height of 500.
                deviceView.setTranslationY(-0.11000001f * deviceView.getHeight());
                // Loads only after the first layout pass; the presenter is already registered
                // because the constructor finishes before any draw.
                interactor.loadDashboard();
                return true;
            }
        });

        TutorialRewindPresenter presenter = new TutorialRewindPresenter() {
            @Override
            public void showDashboard(Dashboard dashboard) {
                dashboardView.setDashboard(dashboard);
                dashboardView.setRewindMode(true);
                toolbar.setTitle(dashboard.getRoom(0));
                // post runs the first tick on the next message loop turn, and later ticks follow
                // every two seconds.
                post(tickRunnable);
            }
        };

        interactor.setPresenter(presenter);
        recyclerView = findViewById(R.id.dashboard_rewind_controller_view_recycler);
        // Requests position 18 before any dashboard data is loaded; the first tick (count 0) also
        // targets 18.
        recyclerView.smoothScrollToPosition(18);

        tickCount = 0;
        // Alternates the recycler between positions 18 and 24 every two seconds
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                // Count 0 goes to 18, count 1 to 24, count 2 to 18 again.
                recyclerView.smoothScrollToPosition(tickCount % 2 == 0 ? 18 : 24);
                tickCount++;
                postDelayed(tickRunnable, 2000);
            }
        };
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps the dashboard and recycler from reacting to touches.
        return true;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes any pending tick; this class starts the loop only from showDashboard.
        removeCallbacks(tickRunnable);
    }
}
