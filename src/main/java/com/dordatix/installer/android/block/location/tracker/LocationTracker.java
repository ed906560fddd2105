/*
 * Gives the best known device position and stops the tracking that feeds it.
 */
package com.dordatix.installer.android.block.location.tracker;

import android.location.Location;

public interface LocationTracker {

    Location getBestLocation();

    void stopTracking();

}
