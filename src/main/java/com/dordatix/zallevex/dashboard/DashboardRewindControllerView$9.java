package com.dordatix.zallevex.dashboard;

@SuppressWarnings("Convert2Lambda")
class DashboardRewindControllerView$9 implements DashboardRewindHoursAdapter.Listener
{
    public final DashboardRewindControllerView controller;

    public DashboardRewindControllerView$9(DashboardRewindControllerView controller)
    {
        this.controller = controller;
    }

    /**
     * Scrolls by whole pages so the tapped hour comes under the centre, where the scroll listener
     * selects it.
     */
    @Override
    public final void onItemSelected(final int position)
    {
        controller.recyclerView.smoothScrollBy((position - controller.currentIndex) * controller.pageWidth, 0);
    }
}
