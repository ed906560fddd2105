/*
 * Wraps an Android BluetoothDevice as a NetcomDevice, passing its address and name to the base
 * constructor. Equality and hash both use only id, so they agree and ignore name and uuids. uuids
 * must be filled before BtKit.openChannel, which reads its first entry.
 */
package com.dordatix.lib_netcom_bt;

import android.bluetooth.BluetoothDevice;

import com.dordatix.netcom.NetcomDevice;

import java.util.UUID;

public class DeviceBt extends NetcomDevice {

    public final BluetoothDevice device;
    public UUID[] uuids;

    public DeviceBt(BluetoothDevice device) {
        super(device.getAddress(), device.getName());
        this.device = device;
    }

    @Override
    public String toString() {
        return "name:" + name + ", id:" + id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceBt && ((DeviceBt) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

}
