/*
 * Sends a close-Bluetooth frame over the Netcom service taken from the workflow parameters and
 * waits for the reply. On a response it removes the service listener, disconnects and completes
 * the block. On a timeout it stores a Netcom error with code 7 for the error view and raises an
 * install exception, and the block is not completed.
 */
package com.dordatix.installer.netcom.android.block;

import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.netcom.android.NetcomInstallStep;
import com.dordatix.installer.netcom.android.interruption.NetcomInstallError;
import com.dordatix.installer.netcom.android.interruption.exception.NetcomInstallException;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.CloseBluetoothFrame;
import com.dordatix.netcom.frames.CloseBluetoothResponseFrame;

public class NetcomBtClose extends NetcomBlock {
    @Override
    public final void execute() {
        super.execute();
        final NetcomService netcomService = (NetcomService) getRequiredParameter(NetcomParameters.netcomService);

        CloseBluetoothFrame closeFrame = new CloseBluetoothFrame(
                new NetcomRequestFrame.Listener<CloseBluetoothResponseFrame>() {
                    @Override
                    public final void onResponse(CloseBluetoothResponseFrame response) {
                        // The listener is cleared and the link closed before done, so the next
                        // block starts with the service already disconnected.
                        netcomService.setListener(null);
                        netcomService.disconnect();
                        done();
                    }

                    @Override
                    public final boolean onTimeout() {
                        Logger.error("NetcomBtClose timeout");
                        NetcomInstallException exception = new NetcomInstallException();
                        // The error is stored before raising, so that whatever handles the
                        // exception can find it in the error parameter.
                        setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(
                                7,
                                "NetcomBtClose request timeout"));
                        context.raise(exception);
                        return true;
                    }
                });
        netcomService.sendFrame(closeFrame);
    }

    @Override
    public final NetcomInstallStep getInstallStep() {
        // Index 21 gives the generic configuring title and the infinite animation in
        // NetcomInstallStep.
        return new NetcomInstallStep("NETCOM_BT_CLOSE", 21, "NETCOM");
    }
}
