/*
 * Runs a workflow step that asks the device API, through a DeviceClient, whether the product is
 * installed, then picks one of five InstallationStatus branches from the reply. evaluate reads the
 * client from the DEVICE_CLIENT_API parameter into deviceClient and calls requestInstallStatus,
 * which prepares the view and sends checkInstalled. The callback either selects a branch from the
 * reply's flags or calls failWithError, which stores a ResetProductError and raises an
 * InstallerRequestException. INSTALL_STEP supplies the texts and the infinite animation for this
 * step.
 */
package com.dordatix.installer.request.android.block.reset;

import android.content.Context;

import com.dordatix.api.error.RequestError;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.impl.DeviceInstalledResponse;
import com.dordatix.installer.android.block.reset.ResetProductError;
import com.dordatix.installer.base.blocks.InteractorSwitchBlock;
import com.dordatix.installer.block.pelberio.InstallAnimation;
import com.dordatix.installer.block.pelberio.PelbeRioStep;
import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.context.BaseContext;
import com.dordatix.workflow.context.BlockContext;
import com.dordatix.zallevex.R;

public class GetInstallStatus extends InteractorSwitchBlock {

    /**
     * The install step shown while the install status is requested.
     */
    public static final PelbeRioStep INSTALL_STEP = new PelbeRioStep("GET_INSTALL_STATUS", 0, "REQUEST") {
        @Override
        public String getTitle(Context context) {
            return context.getString(R.string.LIA__COM_CONFIGURING_YOUR_PRODUCT);
        }

        @Override
        public String getDescription(Context context) {
            return context.getString(R.string.LIA__INSTALL_GTW_CONNECTION_PROBLEM);
        }

        @Override
        public String getHint(Context context) {
            return context.getString(R.string.LIA__INSTALL_WAITING_MESSAGE);
        }

        @Override
        public InstallAnimation getAnimation() {
            return new InstallAnimation(InstallAnimation.Type.INFINITE, true);
        }
    };

    /**
     * Must be set before requestInstallStatus runs, since that method reads it without a null
     * check; evaluate sets it first.
     */
    public DeviceClient deviceClient;

    public GetInstallStatus() {
        addInput(RequestParameters.DEVICE_CLIENT_API);
    }

    /**
     * Static, so it takes the block as an argument. The view is set to loading and its error
     * hidden before the request is sent. The block view must implement
     * GetInstallStatusContract.View, or the casts fail.
     */
    public static void requestInstallStatus(final GetInstallStatus block) {
        GetInstallStatusContract.View view = (GetInstallStatusContract.View) block.getBlockView();
        Integer count = block.getParameter(RequestParameters.COUNT);
        view.showLoading();
        ((GetInstallStatusContract.View) block.getBlockView()).hideError();
        block.deviceClient.checkInstalled(new DeviceClient.DeviceResponse<DeviceInstalledResponse>() {
            @Override
            public void onSuccess(DeviceInstalledResponse o) {
                DeviceInstalledResponse deviceInstalledResponse = o;
                // A null body or a missing installed flag counts as a failed request, not as "not
                // installed".
                if ((deviceInstalledResponse == null) || (deviceInstalledResponse.getInstalled() == null)) {
                    Logger.error("isDeviceInstalled response null body");
                    block.failWithError();
                } else {
                    handleDeviceInstalledResponse(deviceInstalledResponse);
                }

            }

            @Override
            public boolean onError(RequestError error) {
                Logger.error("isDeviceInstalled request failed");
                block.failWithError();
                // Any request error fails the block the same way as an empty reply.
                return true;
            }

            private void handleDeviceInstalledResponse(DeviceInstalledResponse response) {
                if (response.getInstalled() == null) {
                    Logger.error("installed flag not present in IsDeviceInstalled response");
                    block.failWithError();
                    return;
                }
                // Optional flags count as false when null. With installed true, userHasAccess null
                // and homeEmpty true, the result is NO_ACCESS_HOME_EMPTY; with both flags null it
                // is NO_ACCESS_HOME_NOT_EMPTY.
                if (response.getInstalled()) {
                    if ((response.getUserHasAccess() != null) && response.getUserHasAccess()) {
                        block.selectBranch(InstallationStatus.USER_HAS_ACCESS);
                    } else {
                        if ((response.getHomeEmpty() != null) && response.getHomeEmpty()) {
                            block.selectBranch(InstallationStatus.NO_ACCESS_HOME_EMPTY);
                        } else {
                            block.selectBranch(InstallationStatus.NO_ACCESS_HOME_NOT_EMPTY);
                        }
                    }
                } else {
                    // When not installed, only nextReset is checked; userHasAccess and homeEmpty
                    // are ignored on this path.
                    if ((response.getNextReset() != null) && response.getNextReset()) {
                        block.selectBranch(InstallationStatus.NOT_INSTALLED_NEXT_RESET);
                    } else {
                        block.selectBranch(InstallationStatus.NOT_INSTALLED_NO_RESET);
                    }
                }
            }
        });
    }

    /**
     * The error parameter is written first, so it is already stored when the exception is raised.
     * If there is no context yet, only the parameter is set and nothing is raised.
     */
    public final void failWithError() {
        setParameter(ShowPelbeRioError.errorParameter, new ResetProductError(0));
        BlockContext context = this.context;
        if (context != null) {
            ((BaseContext) context).raise(new InstallerRequestException());
        }
    }

    @Override
    public final Class<GetInstallStatusContract.View> getBlockViewClass() {
        return GetInstallStatusContract.View.class;
    }

    @Override
    public final void evaluate(BlockContext context) {
        // deviceClient is refreshed from the parameter on each evaluate, so a repeated evaluation
        // uses the current client.
        super.evaluate(context);
        deviceClient = getParameter(RequestParameters.DEVICE_CLIENT_API);
        requestInstallStatus(this);
    }

    @Override
    public final Object[] getCases() {
        return InstallationStatus.values();
    }

    public enum InstallationStatus {
        USER_HAS_ACCESS,
        NO_ACCESS_HOME_EMPTY,
        NO_ACCESS_HOME_NOT_EMPTY,
        NOT_INSTALLED_NEXT_RESET,
        NOT_INSTALLED_NO_RESET
    }
}
