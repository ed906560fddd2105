package com.dordatix.installer.netcom.android.block.ieget;

import com.dordatix.installer.netcom.android.NetcomInstallStep;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.library.utils.Utils;
import com.dordatix.netcom.frames.ie.IeFactory;

/**
 * Reads the device secret from its secret information element and stores it, as lower-case hex,
 * in SharedParameters.netcomDeviceSecret: DeviceLogin sends it with the MAC address to get the
 * device's token. No data fails the install with COULD_NOT_GET_IE.
 */
public class NetcomGetSecret extends BaseNetcomGetIE {

    public NetcomGetSecret() {
        super();
        addInput(SharedParameters.netcomDeviceSecret);
    }

    @Override
    public void onIeReceived(byte[] data) {
        if (data == null || data.length == 0) {
            reportError(Error.COULD_NOT_GET_IE);
            return;
        }
        // The secret itself is never logged.
        setParameter(SharedParameters.netcomDeviceSecret, Utils.toHexString(data));
        done();
    }

    @Override
    public int getIeId() {
        return IeFactory.IE_SECRET;
    }

    @Override
    public NetcomInstallStep getInstallStep() {
        return new NetcomInstallStep("NETCOM_GET_SECRET", 6, "NETCOM");
    }
}
