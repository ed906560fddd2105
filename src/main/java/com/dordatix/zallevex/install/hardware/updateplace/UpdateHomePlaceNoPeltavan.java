package com.dordatix.zallevex.install.hardware.updateplace;

import com.dordatix.device.DeviceClient;
import com.dordatix.installer.data.LocationResult;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;

/**
 * Updates the home place with the GPS location, or resets it when no location is available.
 */
public class UpdateHomePlaceNoPeltavan extends Block {

    /**
     * The location is read with getParameter, so it may be null, and null selects the reset
     * branch; the time zone is only required when a location exists.
     */
    @Override
    public final void execute() {

        final DeviceClient deviceClient = getRequiredParameter(RequestParameters.DEVICE_CLIENT_API);
        final LocationResult localResult = getParameter(SharedParameters.locationResult);

        if (localResult == null) {
            // reset the device
            Logger.error("GPS location not available.");
            // Both branches use the same response class, so either request ends through done2 on
            // success or through the error path.
            deviceClient.resetDevice(new UpdateHomePlaceNoPeltavan$1(this));
        } else {
            // set true location
            String ieTimeZone = getRequiredParameter(SharedParameters.ieTimeZone);
            deviceClient.setLocation(ieTimeZone, localResult.getLongitude(), localResult.getLatitude(), new UpdateHomePlaceNoPeltavan$1(this));
        }
    }

}
