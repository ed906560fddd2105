package com.dordatix.installer.netcom.android.block.setie;

import com.dordatix.installer.netcom.android.NetcomInstallStep;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.netcom.frames.ie.IeFactory;

/**
 * Stores the time zone the device is configured with (the id GetDefaultTimeZone sets, for example
 * "Europe/Paris", as UTF-8 text) as its time zone information element.
 */
public class NetcomSetTimeZone extends NetcomSetCountryInfo {

    public NetcomSetTimeZone() {
        super(SharedParameters.ieTimeZone, IeFactory.IE_TIME_ZONE,
                new NetcomInstallStep("NETCOM_SET_TIME_ZONE", 17, "NETCOM"));
    }
}
