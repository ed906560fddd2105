/*
 * Asks the connected device, through the NetcomService input, to check its network, then turns the
 * answer into one of five branches. evaluate shows the check step on the view, attaches a listener
 * and sends a CheckNetworkFrame whose callback does the work. On a timeout it stores an install
 * error and raises an exception on the context. A response is first reported to analytics when it
 * carries a raw result, then mapped to a Case. Branches are selected only inside that callback,
 * once the request has answered.
 */
package com.dordatix.installer.netcom.android.block;

import androidx.annotation.NonNull;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.installer.base.blocks.InteractorSwitchBlock;
import com.dordatix.installer.block.pelberio.PelbeRioBlockView;
import com.dordatix.installer.block.pelberio.PelbeRioListener;
import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.data.InstallerInfo;
import com.dordatix.installer.netcom.android.NetcomInstallStep;
import com.dordatix.installer.netcom.android.interruption.NetcomInstallError;
import com.dordatix.installer.netcom.android.interruption.exception.NetcomInstallException;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.CheckNetworkFrame;
import com.dordatix.netcom.frames.CheckNetworkResponseFrame;
import com.dordatix.workflow.context.BaseContext;
import com.dordatix.workflow.context.BlockContext;

public class NetcomCheckNetwork extends InteractorSwitchBlock {
    public enum Error {
        TIMEOUT
    }

    /**
     * OK means the device reported internet access, and the other cases come from the exact check
     * result when it did not.
     */
    public enum Case {
        OK,
        REQUIRE_STATIC_CONFIGURATION,
        REQUIRE_SET_HTTP_FLAG,
        FAIL,
        VPN_FAILURE
    }

    public NetcomCheckNetwork() {
        // The service used to send the frame must be provided as an input.
        addInput(NetcomParameters.netcomService);
    }

    @NonNull
    @Override
    public final Class<PelbeRioBlockView> getBlockViewClass() {
        return PelbeRioBlockView.class;
    }

    @Override
    public final void evaluate(@NonNull BlockContext context) {
        super.evaluate(context);

        ((PelbeRioBlockView) blockView).showStep(new NetcomInstallStep("NETCOM_CHECK_NETWORK", 4, "NETCOM"));

        ((PelbeRioBlockView) blockView).registerInstallListener(new PelbeRioListener() {
            @Override
            public void onRetryRequested() {

            }

            @Override
            public void onDismissed() {

            }
        });
        ((NetcomService) getParameter(NetcomParameters.netcomService)).sendFrame(new CheckNetworkFrame(new NetcomRequestFrame.Listener<CheckNetworkResponseFrame>() {
            @Override
            public boolean onTimeout() {
                Logger.logInfo("CheckNetwork - timeout");
                // The error is stored before the exception is raised, and no branch is selected on
                // a timeout.
                setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(13, "NetcomCheckNetwork request timeout"));
                ((BaseContext) context).raise(new NetcomInstallException());
                return true;
            }

            @Override
            public void onResponse(@NonNull CheckNetworkResponseFrame response) {
                Logger.logInfo("NETWORK : " + response.hasInternetAccess());
                final Integer rawResult = response.getRawNetworkCheckResult();
                // A missing raw result only skips the analytics event, and the branching below
                // still runs.
                if (rawResult == null) {
                    Logger.logWarning("The checknetwork result was null");
                } else {
                    // Send data
                    final InstallerInfo installerInfo = getParameter(SharedParameters.installerInfo);
                    final Long firmwareVersion = getParameter(SharedParameters.netcomDeviceFirmwareVersion);
                    final Integer hardwareVersion = getParameter(SharedParameters.netcomDeviceHardwareVersion);
                    final Event installEvent = new Event("NETCOM_CHECK_NETWORK", 1);
                    installEvent.putValue("code", rawResult);
                    // Module and install type are added only when installerInfo is present, with
                    // the install type sent as its analyticsName, such as normal.
                    if (installerInfo != null) {
                        installEvent.bundle.putString("module_type", installerInfo.moduleType);
                        installEvent.bundle.putString("install_type", installerInfo.installType.analyticsName);
                    }
                    if (firmwareVersion != null) {
                        // intValue keeps the low 32 bits of the Long, so only versions up to
                        // Integer.MAX_VALUE are sent unchanged.
                        installEvent.putInt("firmware_version", firmwareVersion.intValue());
                    }
                    if (hardwareVersion != null) {
                        installEvent.putInt("hardware_version", hardwareVersion.intValue());
                    }
                    Netatlytics.track(installEvent);
                }

                if (!response.hasInternetAccess()) {
                    // Without internet access the exact result decides: DHCP, ARP and DNS errors
                    // lead to the static configuration branch, an HTTP-only connection to setting
                    // the HTTP flag, and a VPN error to VPN_FAILURE.
                    switch (response.getExactNetcomCheckResult()) {
                        case ERROR_DHCP:
                        case ERROR_ARP:
                        case ERROR_DNS:
                            selectBranch(Case.REQUIRE_STATIC_CONFIGURATION);
                            break;

                        case OK_BUT_HTTP_ONLY:
                            selectBranch(Case.REQUIRE_SET_HTTP_FLAG);
                            break;

                        case ERROR_VPN_FAIL:
                            selectBranch(Case.VPN_FAILURE);
                            break;

                        case ERROR_TCP:
                        case ERROR_INVALID_DBLIB_TARGET:
                        case ERROR_NTP_TIME:
                        case UNKNOWN:
                        // ERROR_TCP, ERROR_INVALID_DBLIB_TARGET, ERROR_NTP_TIME, UNKNOWN and any
                        // value not listed all end in FAIL.
                        default:
                            selectBranch(Case.FAIL);
                            break;
                    }
                } else {
                    // When internet access is reported, OK is chosen whatever the exact result is.
                    selectBranch(Case.OK);
                }
            }
        }));
    }

    @NonNull
    @Override
    public final Object[] getCases() {
        return Case.values();
    }
}
