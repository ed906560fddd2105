package com.dordatix.installer.netcom.android.block.firmware;

import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.netcom.android.NetcomInstallStep;
import com.dordatix.installer.netcom.android.block.NetcomBlock;
import com.dordatix.installer.netcom.android.interruption.NetcomInstallError;
import com.dordatix.installer.netcom.android.interruption.exception.NetcomInstallException;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.DataRequestFrame;
import com.dordatix.netcom.frames.DataResponseFrame;
import com.dordatix.netcom.frames.UpdateFirmwareInitRequestFrame;
import com.dordatix.netcom.frames.UpdateFirmwareInitResponseFrame;
import com.dordatix.workflow.context.BaseContext;
import com.dordatix.workflow.parameters.BlockParameter;

import java.util.Arrays;

/**
 * Sends the firmware DownloadFirmware fetched (the bytes in SharedParameters.dordatixDeviceFirmware)
 * to the device: an update-init request with the whole size, then the image in data requests of at
 * most the service's payload size, each sent once the previous one is acknowledged. The progress
 * view follows the bytes sent. A request that times out is sent again while retryCount is below
 * maxRetryCount; after that the install fails with NetcomInstallException.
 */
public class SendFirmware extends NetcomBlock {

    /**
     * Timeouts already retried in this run; start() of a run sets it back to 0.
     */
    public int retryCount;

    /**
     * How many timeouts are retried before the block fails.
     */
    public int maxRetryCount;

    private byte[] firmware;

    private int offset;

    public SendFirmware() {
        addInput(NetcomParameters.netcomService);
        addInput(SharedParameters.dordatixDeviceFirmware);
    }

    @Override
    public void execute() {
        super.execute();
        retryCount = 0;
        offset = 0;
        // DownloadFirmware stores the downloaded bytes under this key.
        firmware = (byte[]) getRequiredParameter((BlockParameter) SharedParameters.dordatixDeviceFirmware);
        Logger.info("Sending firmware, " + firmware.length + " bytes");
        sendInit();
    }

    private NetcomService service() {
        return (NetcomService) getRequiredParameter(NetcomParameters.netcomService);
    }

    private void sendInit() {
        service().sendFrame(new UpdateFirmwareInitRequestFrame(firmware.length,
                new NetcomRequestFrame.Listener<UpdateFirmwareInitResponseFrame>() {

            @Override
            public boolean onTimeout() {
                Logger.error("SendFirmware init timeout");
                retryOrFail(SendFirmware.this::sendInit, "SendFirmware update init request timeout");
                return true;
            }

            @Override
            public void onResponse(UpdateFirmwareInitResponseFrame response) {
                sendNextChunk();
            }
        }));
    }

    private void sendNextChunk() {
        if (canceled) {
            return;
        }
        if (offset >= firmware.length) {
            Logger.info("Firmware sent");
            blockView.setProgress(100);
            done();
            return;
        }
        final int end = Math.min(firmware.length, offset + Math.max(1, service().maxPayloadSize()));
        service().sendFrame(new DataRequestFrame(Arrays.copyOfRange(firmware, offset, end),
                new NetcomRequestFrame.Listener<DataResponseFrame>() {

            @Override
            public boolean onTimeout() {
                Logger.error("SendFirmware data timeout at " + offset);
                retryOrFail(SendFirmware.this::sendNextChunk, "SendFirmware data request timeout");
                return true;
            }

            @Override
            public void onResponse(DataResponseFrame response) {
                offset = end;
                blockView.setProgress((int) (100L * offset / firmware.length));
                sendNextChunk();
            }
        }));
    }

    /**
     * Sends the frame again while retries remain, else fails the install.
     */
    private void retryOrFail(Runnable send, String message) {
        if (retryCount < maxRetryCount) {
            retryCount++;
            send.run();
        } else {
            fail(message);
        }
    }

    /**
     * Code 11 for a timeout, as the other Netcom blocks; stored before the context fails.
     */
    private void fail(String message) {
        setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(11, message));
        ((BaseContext) context).raise(new NetcomInstallException());
    }

    @Override
    public NetcomInstallStep getInstallStep() {
        return new NetcomInstallStep("NETCOM_SEND_FIRMWARE", 8, "NETCOM");
    }
}
