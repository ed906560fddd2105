/*
 * Sends one release-network request over a service set by an earlier block, and ends the block
 * from the reply. execute() reads the service and sends a ReleaseNetworkFrame with a listener. The
 * listener calls done() for an error-free response. For a timeout or an error response it calls
 * reportError, which stores a NetcomInstallError and raises NetcomInstallException.
 */
package com.dordatix.installer.netcom.android.block;

import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.netcom.android.NetcomInstallStep;
import com.dordatix.installer.netcom.android.interruption.NetcomInstallError;
import com.dordatix.installer.netcom.android.interruption.exception.NetcomInstallException;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.NetcomResponseFrame;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.ReleaseNetworkFrame;
import com.dordatix.netcom.frames.ReleaseNetworkResponseFrame;
import com.dordatix.workflow.context.BaseContext;

public class NetcomWifiRelease extends NetcomBlock {

    public NetcomWifiRelease() {

        // Only the service is needed. Unlike the disconnect block, no SSID is sent.
        addInput(NetcomParameters.netcomService);
    }

    /**
     * 7 for TIMEOUT and 8 for ERROR. The default branch also uses 8 and cannot be reached with the
     * two enum values.
     */
    public static void reportError(NetcomWifiRelease release, Error error) {

        switch (error) {
            case TIMEOUT:
                release.setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(7,
                        "NetcomWifiRelease request timeout"));
                break;

            case ERROR:
                release.setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(8,
                        "NetcomWifiRelease Netcom error"));
                break;

            default:
                release.setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(8,
                        "NetcomWifiRelease error"));
        }

        ((BaseContext) release.context).raise(new NetcomInstallException());
    }

    // Block life cycle ----------------------------------------------------------------------------

    @Override
    public void execute() {

        super.execute();

        NetcomService service = (NetcomService) getParameter(NetcomParameters.netcomService);

        // The frame is built inline, and the block completes only through this listener.
        service.sendFrame(new ReleaseNetworkFrame(new NetcomRequestFrame.Listener<ReleaseNetworkResponseFrame>() {

            @Override
            public boolean onTimeout() {
                Logger.error("NetcomWifiRelease timeout");

                // Timeout and error response share the same path and differ only in code 7 versus
                // 8.
                reportError(NetcomWifiRelease.this, Error.TIMEOUT);

                return true;
            }

            @Override
            public void onResponse(ReleaseNetworkResponseFrame responseFrame) {

                ReleaseNetworkResponseFrame response = responseFrame;

                // The outcome depends solely on hadErrors(); no other response data is used.
                if (response.hadErrors()) {
                    reportError(NetcomWifiRelease.this, Error.ERROR);
                }
                else {
                    done();
                }
            }
        }));
    }

    // NetcomBlock ---------------------------------------------------------------------------------

    @Override
    public NetcomInstallStep getInstallStep() {
        // Number 20, one above the disconnect step's 19, in the same NETCOM group.
        return new NetcomInstallStep("NETCOM_WIFI_RELEASE", 20, "NETCOM");
    }

    public enum Error {
        TIMEOUT,
        ERROR
    }
}
