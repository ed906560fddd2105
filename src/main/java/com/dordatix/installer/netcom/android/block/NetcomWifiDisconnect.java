/*
 * Sends one disconnect-network request for the selected Wi-Fi SSID over a service set by an
 * earlier block, and ends the block from the reply. execute() reads the service and the selected
 * Wifi, then sends a DisconnectNetworkFrame carrying the SSID and a listener. The listener calls
 * done() on an error-free response. It calls reportError on a timeout or an error response, which
 * stores a NetcomInstallError and raises NetcomInstallException.
 */
package com.dordatix.installer.netcom.android.block;

import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.netcom.android.NetcomInstallStep;
import com.dordatix.installer.netcom.android.interruption.NetcomInstallError;
import com.dordatix.installer.netcom.android.interruption.exception.NetcomInstallException;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.NetcomResponseFrame;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.DisconnectNetworkFrame;
import com.dordatix.netcom.frames.DisconnectNetworkResponseFrame;
import com.dordatix.workflow.context.BaseContext;

public class NetcomWifiDisconnect extends NetcomBlock {

    public NetcomWifiDisconnect() {

        addInput(NetcomParameters.netcomService);
        addInput(SharedParameters.selectedWifi);
    }

    /**
     * Codes match the other Netcom blocks: 7 for TIMEOUT and 8 for ERROR or the default branch.
     * The parameter is set before the raise.
     */
    public static void reportError(NetcomWifiDisconnect disconnect, Error error) {

        switch (error) {
            case TIMEOUT:
                disconnect.setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(7,
                        "NetcomWifiDisconnect request timeout"));
                break;

            case ERROR:
                disconnect.setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(8,
                        "NetcomWifiDisconnect Netcom error"));
                break;

            default:
                disconnect.setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(8,
                        "NetcomWifiDisconnect error"));
        }

        ((BaseContext) disconnect.context).raise(new NetcomInstallException());
    }

    // Block life cycle ----------------------------------------------------------------------------

    @Override
    public void execute() {

        super.execute();

        // Both values are inputs declared in the constructor. The service is the one the connect
        // blocks publish.
        NetcomService service = (NetcomService) getParameter(NetcomParameters.netcomService);
        Wifi wifi = getParameter(SharedParameters.selectedWifi);

        DisconnectNetworkFrame frame = new DisconnectNetworkFrame(wifi.getSsid(), new NetcomRequestFrame.Listener<DisconnectNetworkResponseFrame>() {

            @Override
            public boolean onTimeout() {
                Logger.error("NetcomWifiDisconnect timeout");

                // Handled like an error response except for code 7 instead of 8.
                reportError(NetcomWifiDisconnect.this, Error.TIMEOUT);

                return true;
            }

            @Override
            public void onResponse(DisconnectNetworkResponseFrame responseFrame) {

                DisconnectNetworkResponseFrame response = responseFrame;

                // Only hadErrors() decides the outcome; no other part of the response is read.
                if (response.hadErrors()) {
                    reportError(NetcomWifiDisconnect.this, Error.ERROR);
                }
                else {
                    done();
                }
            }
        });

        // The block completes only from the listener; execute() itself never calls done().
        service.sendFrame(frame);
    }

    // NetcomBlock ---------------------------------------------------------------------------------

    @Override
    public NetcomInstallStep getInstallStep() {
        // Step number 19 in the NETCOM group.
        return new NetcomInstallStep("NETCOM_WIFI_DISCONNECT", 19, "NETCOM");
    }

    public enum Error {
        TIMEOUT,
        ERROR
    }
}
