package com.dordatix.installer.request.android.block.reset;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dordatix.api.error.RequestError;
import com.dordatix.device.DeviceClient;
import com.dordatix.installer.android.block.reset.ResetProductError;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.block.pelberio.InstallAnimation;
import com.dordatix.installer.block.pelberio.PelbeRioStep;
import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.request.android.interruption.exception.PelbeRioException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.zallevex.R;

/**
 * Asks the backend to reset the device being installed. The view shows the reset step meanwhile;
 * a failed request records a reset error and interrupts the workflow with a PelbeRioException.
 */
public class DeviceBackendReset extends InteractorBlock<DeviceBackendResetContract.View> {

    /**
     * The install step shown while the backend reset runs.
     */
    public static final PelbeRioStep INSTALL_STEP = new PelbeRioStep("BACKEND_RESET", 1, "REQUEST") {
        @NonNull
        @Override
        public String getTitle(@NonNull Context context) {
            return context.getString(R.string.LIA__INSTALL_STEP_RESET);
        }

        @NonNull
        @Override
        public String getDescription(@NonNull Context context) {
            return context.getString(R.string.LIA__INSTALL_STEP_RESET);
        }

        @NonNull
        @Override
        public String getHint(@NonNull Context context) {
            return context.getString(R.string.LIA__INSTALL_WAITING_MESSAGE);
        }

        @NonNull
        @Override
        public InstallAnimation getAnimation() {
            return new InstallAnimation(InstallAnimation.Type.INFINITE, true);
        }
    };

    @NonNull
    @Override
    public final Class<DeviceBackendResetContract.View> getBlockViewClass() {
        return DeviceBackendResetContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        getView().showReset();

        DeviceClient deviceClient = getRequiredParameter(RequestParameters.DEVICE_CLIENT_API);
        deviceClient.resetDevice(new DeviceClient.DeviceResponse<Void>() {
            @Override
            public void onSuccess(Void success) {
                Logger.info("Device reset on the backend");
                done();
            }

            @Override
            public boolean onError(RequestError requestError) {
                Logger.warn("Could not reset the device : " + requestError.message);
                // The error is recorded before the interruption, so the error screen can show it.
                setParameter(ShowPelbeRioError.errorParameter, new ResetProductError(1));
                context.raise(new PelbeRioException());
                return true;
            }
        });
    }
}
