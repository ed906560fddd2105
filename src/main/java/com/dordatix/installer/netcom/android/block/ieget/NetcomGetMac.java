package com.dordatix.installer.netcom.android.block.ieget;

import com.dordatix.installer.netcom.android.NetcomInstallStep;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.library.utils.Utils;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.frames.ie.IeFactory;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Reads the device's MAC address from its MAC information element and stores it as
 * SharedParameters.deviceMacAddress, the id the cloud requests of the install use for the device.
 * Six bytes give "70:ee:50:12:34:56" (lower case, as the lookup's mac_address TXT entry); other
 * data is taken as the address text. No data fails the install with COULD_NOT_GET_IE.
 */
public class NetcomGetMac extends BaseNetcomGetIE {

    public NetcomGetMac() {
        super();
        addInput(SharedParameters.deviceMacAddress);
    }

    public static String macAddress(byte[] data) {
        if (data.length == 6) {
            // The hex digits of each byte, two by two, joined by colons.
            return String.join(":", Utils.toHexString(data).split("(?<=\\G..)"));
        }
        return new String(data, StandardCharsets.UTF_8).trim().toLowerCase(Locale.US);
    }

    @Override
    public void onIeReceived(byte[] data) {
        if (data == null || data.length == 0) {
            reportError(Error.COULD_NOT_GET_IE);
            return;
        }
        String mac = macAddress(data);
        Logger.info("Device MAC address: " + mac);
        setParameter(SharedParameters.deviceMacAddress, mac);
        done();
    }

    @Override
    public int getIeId() {
        return IeFactory.IE_MAC_ADDRESS;
    }

    @Override
    public NetcomInstallStep getInstallStep() {
        return new NetcomInstallStep("NETCOM_GET_MAC", 5, "NETCOM");
    }
}
