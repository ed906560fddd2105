package com.dordatix.netcom.tcp;

import com.dordatix.netcom.NetcomDevice;

import java.net.InetAddress;

public class NetcomDeviceTCP extends NetcomDevice {

    // Parameters
    public InetAddress address;
    public int port;

    /**
     * The device constructor
     *
     * @param discriminator the discriminator of the device
     * @param deviceId the service name of the device
     * @param flags optional flags
     */
    public NetcomDeviceTCP(String discriminator, String deviceId, int flags) {
        super(discriminator, deviceId, flags);
    }
}
