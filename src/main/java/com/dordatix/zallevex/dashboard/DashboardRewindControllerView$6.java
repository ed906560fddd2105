package com.dordatix.zallevex.dashboard;

import android.view.ViewTreeObserver;

/**
 * Sets the initial position of the rewind controller
 */
@SuppressWarnings("Convert2Lambda")
class DashboardRewindControllerView$6 implements ViewTreeObserver.OnPreDrawListener
{
    public final DashboardRewindControllerView controller;

    public DashboardRewindControllerView$6(DashboardRewindControllerView controller)
    {
        this.controller = controller;
    }

    @Override
    public final boolean onPreDraw()
    {
        controller.getViewTreeObserver().removeOnPreDrawListener(this);
        controller.setTranslationY(controller.getHeight()); // shift down by its own height, out of sight

        // Returning false skips the frame that would still show the controller at translationY 0.
        return false;
    }
}
