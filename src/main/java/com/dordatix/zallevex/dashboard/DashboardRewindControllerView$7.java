package com.dordatix.zallevex.dashboard;

import android.view.ViewTreeObserver;

/**
 * sets the padding on the recycler view so that the first and last hour pages can be centered
 */
@SuppressWarnings("Convert2Lambda")
class DashboardRewindControllerView$7 implements ViewTreeObserver.OnPreDrawListener
{
    public final DashboardRewindControllerView controller;

    public DashboardRewindControllerView$7(DashboardRewindControllerView controller)
    {
        this.controller = controller;
    }

    @Override
    public final boolean onPreDraw()
    {
        controller.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
        // The padding is half the recycler width minus half a page, so the first and last pages
        // can reach the centre. For example, a width of 1080 and a pageWidth of 200 give 540 - 100
        // = 440 on each side.
        int padding = (int) (controller.recyclerView.getWidth() / 2f - controller.pageWidth / 2f);
        controller.recyclerView.setPadding(padding, controller.recyclerView.getPaddingTop(), padding, controller.recyclerView.getPaddingBottom());

        return false;
    }
}
