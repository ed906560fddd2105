/*
 * Picks a workflow branch by querying the station API with the device's MAC address. Success
 * selects the true branch, a DeviceNotFound error selects the false branch, and any other error
 * stores an error-display text and raises an installer request exception on the block context.
 * Both parameters are required before the request is made, so earlier blocks must have set them.
 */
package com.dordatix.zallevex.install.hardware.reset.access;

import com.dordatix.android.kit.zallevex.api.ZalleVexStationApi;
import com.dordatix.android.kit.zallevex.api.models.StationsData;
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.zallevex.install.hardware.HardwareInstallParameters;
import com.dordatix.installer.block.error.BaseErrorDisplay;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.context.BlockContext;

public class HasAccessToZalleVex extends BaseIfBlock {

    @Override
    public final void evaluate(BlockContext blockContext) {
        ZalleVexStationApi zalleVexStationApi = getRequiredParameter(HardwareInstallParameters.zalleVexApi);
        String macAddress = getRequiredParameter(SharedParameters.deviceMacAddress);

        // No branch is chosen in evaluate itself; the listener picks it when the request answers.
        zalleVexStationApi.getStations(macAddress, new GenericListener<GenericResponse<StationsData>>() {
            @Override
            public final void onSuccess(GenericResponse<StationsData> response) {
                // The response body is not inspected; any success grants the true branch.
                selectBranch(true);
            }

            @Override
            public final boolean onError(RequestError error, boolean retry) {
                boolean isError = true;
                if (error.errorCode.equals(ErrorCode.DeviceNotFound)) {
                    selectBranch(false);
                } else {
                    setParameter(BaseErrorDisplay.errorDisplay, "HasAccessToZalleVex error");
                    BlockContext context = HasAccessToZalleVex.this.context;
                    // When the outer block's context is null, only a warning is logged and no
                    // exception is raised, so this path leaves no branch chosen.
                    if (context == null) {
                        Logger.warn("Block context is null.");
                    } else {
                        context.raise(new InstallerRequestException());
                    }
                }
                // Returns true in every case, whichever branch above ran.
                return isError;
            }
        });
    }
}
