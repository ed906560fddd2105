/*
 * Shows a tutorial screen with a one-room dashboard inside an enlarged device frame, plus a rewind
 * icon that switches between two shapes every two seconds while the view is attached. The
 * constructor inflates the layout and places the device and zoomed icon on their first pre-draw,
 * when sizes are known. It also registers a presenter with the injected interactor.
 * onAttachedToWindow starts the shape ticker and asks the interactor to load. The interactor then
 * calls the presenter, which fills the dashboard and sets the toolbar title to room 0. Children
 * never receive touches.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.Dashboard;
import com.dordatix.zallevex.dashboard.DashboardView;
import com.dordatix.zallevex.ui.ZalleVexToolbar;
import com.dordatix.zallevex.ui.RewindDrawable;

import javax.inject.Inject;

public class TutorialRewindAccessView extends Hilt_TutorialRewindAccessView {
    @Inject
    public TutorialRewindInteractor interactor;
    public final DashboardView dashboardView;
    public final ZalleVexToolbar toolbar;
    public final View deviceView;
    public final View deviceContainer;
    public final View zoomedIconView;
    public final RewindDrawable rewindDrawable;
    public final Runnable rewindTicker;
    /**
     * Shape index passed to rewindDrawable, either 0 or 1; it starts at 0 and rewindTicker flips
     * it on each run.
     */
    public int animationState;

    public TutorialRewindAccessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TutorialRewindAccessView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.tutorial_rewind_access_view, this);
        final View rewindIcon = findViewById(R.id.tutorial_rewind_icon);
        zoomedIconView = findViewById(R.id.tutorial_rewind_icon_zoomed_view);

        toolbar = findViewById(R.id.tutorial_rewind_access_view_toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.main_activity_toolbar_title_text_color));
        dashboardView = findViewById(R.id.tutorial_rewind_access_view_dashboard_view);
        deviceView = findViewById(R.id.tutorial_rewind_access_view_device);

        // A pre-draw listener runs after layout, so getWidth and getHeight are real values instead
        // of 0. It removes itself first so the offset is applied once, not on every frame.
        deviceView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                deviceView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Shifts the zoomed icon right by the device's scaled width divided by 1.8; for
                // example, a width of 360 at scale 1 gives 200 px.
                zoomedIconView.setTranslationX((deviceView.getWidth() / 1.8f) * deviceView.getScaleX());
                zoomedIconView.setTranslationY(zoomedIconView.getHeight() / 4f);
                return true;
            }
        });

        deviceContainer = findViewById(R.id.tutorial_rewind_access_view_device_container);
        // Enlarges the device container by a third around its pivot; the pre-draw below then
        // pushes it down by 16.5% of its unscaled height, for example 99 px for a height of 600.
        deviceContainer.setScaleX(1.33f);
        deviceContainer.setScaleY(1.33f);
        deviceContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                deviceContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                deviceContainer.setTranslationY(0.165f * deviceContainer.getHeight());
                return true;
            }
        });
        rewindDrawable = new RewindDrawable(context);
        animationState = 0;
        // Sets shape 0 at once so the icon has a shape before the first tick two seconds after
        // attach.
        rewindDrawable.animateToShape(animationState);
        rewindIcon.setBackground(rewindDrawable);

        TutorialRewindPresenter presenter = new TutorialRewindPresenter() {
            @Override
            public void showDashboard(Dashboard dashboard) {
                dashboardView.setDashboard(dashboard);
                toolbar.setTitle(dashboard.getRoom(0));
            }
        };

        // interactor must already be injected here, or this line throws; the presenter has to be
        // registered before onAttachedToWindow calls loadDashboard, because the interactor ignores
        // loads with no presenter.
        interactor.setPresenter(presenter);
        rewindTicker = new Runnable() {
            @Override
            public void run() {
                // Toggle between the two rewind shapes every two seconds
                if (animationState == 0) {
                    animationState = 1;
                } else {
                    animationState = 0;
                }
                rewindDrawable.animateToShape(animationState);

                // Reposts itself, so the toggle keeps running until onDetachedFromWindow removes
                // the callback.
                postDelayed(this, 2000);
            }
        };
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // intercept everything so it can't be touched
        return true;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first toggle happens two seconds after attach; each attach starts a new chain, and
        // each detach removes the chain.
        postDelayed(rewindTicker, 2000);

        interactor.loadDashboard();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(rewindTicker);
    }
}
