package com.dordatix.zallevex.dashboard;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.zallevex.tracking.Tracker;
import com.dordatix.zallevex.ui.HardwareLayerEnablerAnimatorListener;

@SuppressWarnings("Convert2Lambda")
class DashboardRewindControllerView$8 extends RecyclerView.OnScrollListener
{
    public final DashboardRewindControllerView controller;

    public DashboardRewindControllerView$8(DashboardRewindControllerView controller)
    {
        this.controller = controller;
    }

    /**
     * At rest, the hour under the controller's centre is enlarged to 1.3. As soon as scrolling
     * starts it is shrunk back to 1. An unlocked scroll that stops away from offset 0 relocks
     * scrolling and clears the wait for slide-out.
     */
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !controller.scrollEnabler.scrollLocked && controller.scrollOffset != 0)
        {
            controller.waitingForScrollEnd = false;
            controller.scrollEnabler.scrollLocked = true;
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE)
        {
            // This relies on currentIndex being a valid position in hours.
            DashboardRewindHour hour = controller.hours.get(controller.currentIndex);

            if (controller.currentIndex != (controller.hoursAdapter.hours.size() - 1))
                Tracker.getInstance();

            controller.scaledHourView = recyclerView.findChildViewUnder(controller.getWidth() / 2f, controller.getHeight() / 2f);
            if (controller.scaledHourView != null)
            {
                controller.scaledHourView.animate()
                        .scaleX(1.3f)
                        .scaleY(1.3f)
                        .setDuration(300)
                        .setListener(new HardwareLayerEnablerAnimatorListener(controller.scaledHourView));
            }
        }
        else
        {
            if (controller.scaledHourView != null)
            {
                controller.scaledHourView.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(300)
                        .setListener(new HardwareLayerEnablerAnimatorListener(controller.scaledHourView));

                controller.scaledHourView = null;
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        // scrollOffset is the total horizontal scroll since the last hour was shown at offset 0.
        controller.scrollOffset += dx;

        if (controller.waitingForScrollEnd && controller.scrollOffset == 0)
        {
            controller.waitingForScrollEnd = false;
            controller.slideOut();
        }

        // This rounds the distance to the nearest page, counted back from the last hour. For
        // example, with pageWidth 100 and scrollOffset -250: (50 + 250) / 100 = 3, so index is
        // size - 4. scrollOffset must stay within the list, or the index leaves 0..size-1.
        int index = controller.hours.size() - 1 - (controller.pageWidth / 2 + Math.abs(controller.scrollOffset)) / controller.pageWidth;
        if (controller.currentIndex != index)
        {
            controller.currentIndex = index;
            DashboardRewindHour hour = controller.hours.get(controller.currentIndex);
            if (controller.listener != null)
                controller.listener.onHourChanged(hour);
        }
        if (controller.listener != null && controller.scrollOffset % 10 != 0)
        {
            float progress = Math.abs(controller.scrollOffset / (float) controller.pageWidth);
            // The controller is a direct child of the DashboardView that listens to it.
            DashboardView dashboardView = (DashboardView) controller.getParent();
            if (dashboardView.rewindMode)
            {
                // move the wave header along with the scrolled hours
                WaveHeaderView waveHeaderView = dashboardView.waveHeader;
                int currentItem = dashboardView.viewPager.getCurrentItem();
                float pageOffset = dashboardView.waveHeader.getWidth() * currentItem;
                // The header moves by half its width per scrolled page, added on top of the offset
                // of its current page. For example, with width 400, page 2 and progress 1.5:
                // -(0.75 * 400 + 800) = -1100.
                waveHeaderView.setTranslationX((progress / 2f * dashboardView.waveHeader.getWidth() + pageOffset) * -1f);
            }
        }
    }
}
