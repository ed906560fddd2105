package com.dordatix.zallevex.install.hardware.updateplace;

import com.dordatix.api.error.RequestError;
import com.dordatix.device.DeviceClient;
import com.dordatix.installer.block.error.BaseErrorDisplay;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.context.BlockContext;

/**
 * Response handler shared by the reset and set-location requests of UpdateHomePlaceNoPeltavan.
 */
class UpdateHomePlaceNoPeltavan$1 implements DeviceClient.DeviceResponse<Void> {
    public final UpdateHomePlaceNoPeltavan block;
    
    public UpdateHomePlaceNoPeltavan$1(final UpdateHomePlaceNoPeltavan block) {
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
