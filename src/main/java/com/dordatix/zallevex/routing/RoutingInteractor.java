package com.dordatix.zallevex.routing;

import com.dordatix.zallevex.HCDashActivity;

/**
 * Starts app routing for the activity passed to setActivity.
 */
public interface RoutingInteractor {
    void setActivity(HCDashActivity activity);
    void start();
    void restart();
}
