/*
 * Block that ends location tracking and publishes the tracker's best fix as a shared location
 * result. Stopping is posted to the main dispatcher, but the best location is read immediately, so
 * the read can happen before tracking has actually stopped. With no best location, no result is
 * written and the block still completes.
 */
package com.dordatix.installer.android.block.location;

import android.location.Location;

import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.installer.android.block.location.tracker.LocationTracker;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.data.LocationResult;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;

/**
 * Stop the tracker, then create and output the location result
 */
public class FinishLocationTracker extends Block {

    public LocationTracker locationTracker;

    @Override
    public final void execute() {
        locationTracker = getRequiredParameter(InstallerParameters.locationTracker);

        Dispatch.main.post(new Runnable() {
            @Override
            public void run() {
                locationTracker.stopTracking();
            }
        });

        final Location location = locationTracker.getBestLocation();
        if (location != null) {
            final LocationResult locationResult = new LocationResult(location.getLatitude(), location.getLongitude(), location.getAccuracy());
            Logger.debug("LocationTracker result not null : %s ", locationResult.toString());
            // Only latitude, longitude and accuracy are carried over; nothing is written here when
            // the tracker had no fix.
            setParameter(SharedParameters.locationResult, locationResult);
        }

        done();
    }
}
