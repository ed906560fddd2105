/*
 * Shows a non-interactive mock device that plays the tutorial dashboard animation. It inflates its
 * layout, gets its interactor injected through the generated Hilt superclass, and hands that
 * interactor a ViewCallback wrapping itself. The animation is tied to the window lifecycle:
 * attaching calls show() and detaching calls hide(). All touches are intercepted, so the embedded
 * dashboard cannot be operated. The device frame is enlarged and then, once laid out, shifted down
 * by a share of its own height.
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
import com.dordatix.zallevex.dashboard.DashboardView;
import com.dordatix.zallevex.ui.ZalleVexToolbar;

public class TutorialDashboardView extends Hilt_TutorialDashboardView {

    public TutorialDashboardInteractor interactor;
    public final DashboardView dashboardView;
    public final ZalleVexToolbar toolbar;
    public final View device;

    public TutorialDashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Injection has to happen here, before the interactor field is used below; the injected
        // flag limits it to once per instance, and it is skipped in the layout editor.
        if (!isInEditMode() && !injected) {
            injected = true;
            TutorialDashboardView_GeneratedInjector injector = (TutorialDashboardView_GeneratedInjector) generatedComponent();
            injector.inject(TutorialDashboardView.this);
        }

        LayoutInflater.from(context).inflate(R.layout.tutorial_dashboard_view, this);

        dashboardView = (DashboardView) findViewById(R.id.tutorial_dashboard_view_dashboard_view);

        toolbar = (ZalleVexToolbar) findViewById(R.id.tutorial_dashboard_view_toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.main_activity_toolbar_title_text_color));

        // The interactor's ticker reaches this view's dashboardView and toolbar through this
        // callback on every step.
        this.interactor.setCallback(new ViewCallback(this));

        device = findViewById(R.id.tutorial_dashboard_view_device);
        // Scales around the view's pivot; the scale does not change the laid-out height read later
        // in onPreDraw.
        device.setScaleX(1.33f);
        device.setScaleY(1.33f);

        // The offset depends on the measured height, which is zero before layout, so it is applied
        // just before the first draw.
        device.getViewTreeObserver().addOnPreDrawListener(new DeviceOffsetPreDrawListener(this));
    }

    public TutorialDashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // We intercept the touch event to block it
        return true;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The dashboard cycle runs only while the view is in a window; detaching stops it.
        interactor.show();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        interactor.hide();
    }

    static class ViewCallback {

        public final TutorialDashboardView view;

        public ViewCallback(TutorialDashboardView tutorialDashboardView) {
            this.view = tutorialDashboardView;
        }

    }

    static class DeviceOffsetPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        public final TutorialDashboardView view;

        public DeviceOffsetPreDrawListener(TutorialDashboardView tutorialDashboardView) {
            this.view = tutorialDashboardView;
        }

        @Override
        public final boolean onPreDraw() {
            // Removing itself first makes this a one-shot adjustment.
            this.view.device.getViewTreeObserver().removeOnPreDrawListener(this);
            final View device = this.view.device;
            // Moves the device down by 16.5% of its unscaled height, e.g. 99 px for a view 600 px
            // tall.
            device.setTranslationY(device.getHeight() * 0.165f);

            // Returning true lets the current draw go ahead.
            return true;
        }
    }
}
