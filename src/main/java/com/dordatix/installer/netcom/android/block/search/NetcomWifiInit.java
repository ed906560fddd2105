package com.dordatix.installer.netcom.android.block.search;

import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.netcom.android.NetcomInstallStep;
import com.dordatix.installer.netcom.android.block.NetcomBlock;
import com.dordatix.installer.netcom.android.interruption.NetcomInstallError;
import com.dordatix.installer.netcom.android.interruption.exception.NetcomInstallException;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.WifiInitRequestFrame;
import com.dordatix.netcom.frames.WifiInitResponseFrame;
import com.dordatix.workflow.context.BaseContext;

/**
 * Sends a WifiInitRequestFrame over NETCOM_SERVICE so that the device starts its Wi-Fi before the
 * network checks. The block ends only from the frame callbacks.
 */
public class NetcomWifiInit extends NetcomBlock {

    public NetcomWifiInit() {
        addInput(NetcomParameters.netcomService);
    }

    /**
     * Code 9 for a timeout, code 10 for an error reply. The error is stored before the context
     * fails.
     */
    public static void reportError(NetcomWifiInit init, Error error) {
        switch (error) {
            case TIMEOUT:
                init.setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(9,
                        "NetcomWifiInit request timeout"));
                break;

            case ERROR:
            default:
                init.setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(10,
                        "NetcomWifiInit Netcom error"));
                break;
        }

        ((BaseContext) init.context).raise(new NetcomInstallException());
    }

    @Override
    public void execute() {
        super.execute();

        NetcomService service = (NetcomService) getParameter(NetcomParameters.netcomService);
        service.sendFrame(new WifiInitRequestFrame(new NetcomRequestFrame.Listener<WifiInitResponseFrame>() {

            @Override
            public boolean onTimeout() {
                Logger.error("NetcomWifiInit timeout");
                reportError(NetcomWifiInit.this, Error.TIMEOUT);
                return true;
            }

            @Override
            public void onResponse(WifiInitResponseFrame responseFrame) {
                if (responseFrame.hadErrors()) {
                    reportError(NetcomWifiInit.this, Error.ERROR);
                } else {
                    done();
                }
            }
        }));
    }

    @Override
    public NetcomInstallStep getInstallStep() {
        // Shown with the network check that follows it.
        return new NetcomInstallStep("NETCOM_WIFI_INIT", 4, "NETCOM");
    }

    public enum Error {
        TIMEOUT,
        ERROR
    }
}
