package com.dordatix.zallevex.tutorial;

import android.view.View;
import android.view.ViewTreeObserver;

class TutorialDashboardView$2 implements ViewTreeObserver.OnPreDrawListener {

    public final TutorialDashboardView view;

    public TutorialDashboardView$2(TutorialDashboardView tutorialDashboardView) {
        this.view = tutorialDashboardView;
    }

    @Override
    public final boolean onPreDraw() {
        // Removed first so the offset is applied only once, not before every frame.
        this.view.device.getViewTreeObserver().removeOnPreDrawListener(this);
        final View device = this.view.device;
        // Moves the device down by 16.5% of its own height, for example 99 px for a height of 600
        // px.
        device.setTranslationY(device.getHeight() * 0.165f);

        // Returning true lets the current frame draw.
        return true;
    }
}
