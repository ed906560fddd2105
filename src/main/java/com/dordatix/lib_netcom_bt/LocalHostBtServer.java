/*
 * Marks the local side acting as a Bluetooth server; BtKit opens a ChannelServerBt for it.
 */
package com.dordatix.lib_netcom_bt;

import com.dordatix.netcom.NetcomDevice;

public class LocalHostBtServer extends NetcomDevice {
    public LocalHostBtServer(String address, String name) {
        super(address, name);
    }
}
