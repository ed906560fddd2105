package com.dordatix.zallevex.install.hardware.updateplace;

import com.dordatix.api.error.RequestError;
import com.dordatix.device.DeviceClient;
import com.dordatix.installer.block.error.BaseErrorDisplay;
import com.dordatix.installer.data.LocationResult;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.context.BlockContext;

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
            // Both branches use the same response class, so either request ends through done on
            // success or through the error path.
            deviceClient.resetDevice(new PlaceUpdateResponse(this));
        } else {
            // set true location
            String ieTimeZone = getRequiredParameter(SharedParameters.ieTimeZone);
            deviceClient.setLocation(ieTimeZone, localResult.getLongitude(), localResult.getLatitude(), new PlaceUpdateResponse(this));
        }
    }

    /**
     * Response handler shared by the reset and set-location requests of UpdateHomePlaceNoPeltavan.
     */
    static class PlaceUpdateResponse implements DeviceClient.DeviceResponse<Void> {
        public final UpdateHomePlaceNoPeltavan block;

        public PlaceUpdateResponse(final UpdateHomePlaceNoPeltavan block) {
            super();
            this.block = block;
        }

        @Override
        public boolean onError(final RequestError requestError) {
            Logger.logError(requestError);
            // The error display text is stored before raising, so it is already set when the context
            // receives the exception.
            this.block.setParameter(BaseErrorDisplay.errorDisplay, "UpdateHomePlaceNoPeltavan error");
            final BlockContext context = this.block.context;
            if (context != null) {
                context.raise(new InstallerRequestException());
            }
            else {
                Logger.warn("Block context is null.");
            }
            return true;
        }

        @Override
        public void onSuccess(final Void result) {
            this.block.done();
        }
    }
}
