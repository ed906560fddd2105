package com.dordatix.installer.netcom.android.block.setie;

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
import com.dordatix.netcom.frames.ie.IeFactory;
import com.dordatix.netcom.frames.ie.SetIERequestFrame;
import com.dordatix.netcom.frames.ie.SetIEResponseFrame;
import com.dordatix.workflow.context.BaseContext;

import java.nio.charset.StandardCharsets;

/**
 * Stores the time zone the device is configured with (the id GetDefaultTimeZone sets, for example
 * "Europe/Paris", as UTF-8 text) as its time zone information element. The block ends only from
 * the frame callbacks.
 */
public class NetcomSetTimeZone extends NetcomBlock {

    public NetcomSetTimeZone() {
        addInput(NetcomParameters.netcomService);
        addInput(SharedParameters.ieTimeZone);
    }

    @Override
    public void execute() {
        super.execute();

        NetcomService service = (NetcomService) getRequiredParameter(NetcomParameters.netcomService);
        String timeZone = getRequiredParameter(SharedParameters.ieTimeZone);

        service.sendFrame(new SetIERequestFrame(IeFactory.IE_TIME_ZONE, 0,
                timeZone.getBytes(StandardCharsets.UTF_8),
                new NetcomRequestFrame.Listener<SetIEResponseFrame>() {

            @Override
            public boolean onTimeout() {
                Logger.error("NetcomSetTimeZone timeout");
                // As the other set blocks: code 11 for a timeout, stored before the context fails.
                setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(11,
                        "NetcomSetTimeZone request timeout"));
                ((BaseContext) context).raise(new NetcomInstallException());
                return true;
            }

            @Override
            public void onResponse(SetIEResponseFrame responseFrame) {
                // The reply carries no status of its own: receiving it means the element is stored.
                done();
            }
        }));
    }

    @Override
    public NetcomInstallStep getInstallStep() {
        return new NetcomInstallStep("NETCOM_SET_TIME_ZONE", 17, "NETCOM");
    }
}
