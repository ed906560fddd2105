package com.dordatix.zallevex.routing;

import com.dordatix.zallevex.HCDashActivity;

/**
 * Starts app routing for the activity passed to setActivity.
 */
public interface RoutingInteractor {
    void setActivity(HCDashActivity activity);
    void start();
    void restart();

    /**
     * Drops the routing results not yet delivered; the next resume routes again.
     */
    void onPause();

    /**
     * True when the last routing pass reached the dashboard, that is the user is signed in and
     * the station data could be read.
     */
    boolean isConnectedToZalleVex();

    /**
     * Kind of error the routing error view shows.
     */
    enum ErrorType {
        UNKNOWN
    }
}
