package com.dordatix.zallevex.dashboard;

@SuppressWarnings("Convert2Lambda")
class DashboardRewindControllerView$9 implements DashboardRewindHoursAdapter.Listener
{
    public final DashboardRewindControllerView controller;

    public DashboardRewindControllerView$9(DashboardRewindControllerView controller)
    {
        this.controller = controller;
    }
}
