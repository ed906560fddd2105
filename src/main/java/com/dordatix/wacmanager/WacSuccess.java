/*
 * Holds the results of a finished run: the product's address, its device name and the
 * configuration that was used, all fixed at construction.
 */
package com.dordatix.wacmanager;

import java.net.InetAddress;

/* package */ class WacSuccess {

    public final InetAddress address;

    public final String deviceName;

    public final WacConfiguration configuration;

    public WacSuccess(final InetAddress address,
                      final String deviceName,
                      final WacConfiguration configuration) {
        this.address = address;
        this.deviceName = deviceName;
        this.configuration = configuration;
    }

}
