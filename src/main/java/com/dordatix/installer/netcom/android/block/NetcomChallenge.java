/*
 * Sends a challenge request frame to the connected Netcom device and reads the firmware and
 * hardware versions from its reply. Both are stored in shared parameters, so blocks later in the
 * workflow can read them, and only then is the block completed. On a timeout it stores a Netcom
 * error with code 11 for the error view and raises an install exception, and the block is not
 * completed.
 */
package com.dordatix.installer.netcom.android.block;

import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.netcom.android.NetcomInstallStep;
import com.dordatix.installer.netcom.android.interruption.NetcomInstallError;
import com.dordatix.installer.netcom.android.interruption.exception.NetcomInstallException;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.ChallengeRequestFrame;
import com.dordatix.netcom.frames.ChallengeResponseFrame;

public class NetcomChallenge extends NetcomBlock {
    @Override
    public final void execute() {
        super.execute();
        NetcomService netcomService = (NetcomService) getRequiredParameter(NetcomParameters.netcomService);
        ChallengeRequestFrame requestChallengeFrame = new ChallengeRequestFrame(
                new NetcomRequestFrame.Listener<ChallengeResponseFrame>() {
                    @Override
                    public final void onResponse(ChallengeResponseFrame response) {
                        // The firmware version is cast to int for the log but stored as a long,
                        // while the hardware version is stored as an int, so readers of those
                        // parameters must use those types.
                        Logger.info("Firmware version = " + (int) response.getFirmwareVersion());
                        setParameter(SharedParameters.netcomDeviceFirmwareVersion,
                                     (long) response.getFirmwareVersion());
                        setParameter(SharedParameters.netcomDeviceHardwareVersion,
                                (int) response.getHardwareVersion());
                        // done comes after both setParameter calls, so the versions are already in
                        // place when the next block runs.
                        done();
                    }

                    @Override
                    public final boolean onTimeout() {
                        Logger.error("NetcomChallenge timeout");
                        NetcomInstallException exception = new NetcomInstallException();
                        // As in the other Netcom blocks, the error parameter is set before the
                        // exception is raised.
                        setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(
                                11,
                                "NetcomChallenge request timeout"));
                        context.raise(exception);
                        return true;
                    }
                });
        netcomService.sendFrame(requestChallengeFrame);
    }

    @Override
    public final NetcomInstallStep getInstallStep() {
        // Index 7 gives the generic configuring title and the infinite animation.
        return new NetcomInstallStep("NETCOM_CHALLENGE", 7, "NETCOM");
    }
}
