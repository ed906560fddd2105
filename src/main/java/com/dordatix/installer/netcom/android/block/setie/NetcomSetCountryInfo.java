package com.dordatix.installer.netcom.android.block.setie;

import com.dordatix.installer.netcom.android.NetcomInstallStep;
import com.dordatix.installer.netcom.android.block.NetcomBlock;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.ie.IeFactory;
import com.dordatix.netcom.frames.ie.SetIERequestFrame;
import com.dordatix.netcom.frames.ie.SetIEResponseFrame;
import com.dordatix.workflow.parameters.BlockParameter;

import java.nio.charset.StandardCharsets;

/**
 * Stores the country the device is configured with (the ISO 3166 code GetCountryCode sets, for
 * example "FR", as UTF-8 text) as its country information element. The block ends only from the
 * frame callbacks. NetcomSetTimeZone stores its element the same way.
 */
public class NetcomSetCountryInfo extends NetcomBlock {

    private final BlockParameter<String> value;
    private final int ieType;
    private final NetcomInstallStep installStep;

    public NetcomSetCountryInfo() {
        this(SharedParameters.ieCountryInfo, IeFactory.IE_COUNTRY_INFO,
                new NetcomInstallStep("NETCOM_SET_COUNTRY_INFO", 16, "NETCOM"));
    }

    protected NetcomSetCountryInfo(BlockParameter<String> value, int ieType, NetcomInstallStep installStep) {
        this.value = value;
        this.ieType = ieType;
        this.installStep = installStep;
        addInput(NetcomParameters.netcomService);
        addInput(value);
    }

    @Override
    public void execute() {
        super.execute();

        NetcomService service = (NetcomService) getRequiredParameter(NetcomParameters.netcomService);
        String text = getRequiredParameter(value);
        String name = getClass().getSimpleName();

        service.sendFrame(new SetIERequestFrame(ieType, 0, text.getBytes(StandardCharsets.UTF_8),
                new NetcomRequestFrame.Listener<SetIEResponseFrame>() {

            @Override
            public boolean onTimeout() {
                Logger.error(name + " timeout");
                NetcomSetNetwork.reportError(NetcomSetCountryInfo.this, name, NetcomSetNetwork.Error.TIMEOUT);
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
        return installStep;
    }
}
