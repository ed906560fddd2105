/*
 * Broadcast receiver that logs each received intent: its action, the device name and address when
 * the intent carries a BluetoothDevice extra, a null value under "searchingDevices", and the
 * intent itself. It keeps no state and takes no other action.
 */
package com.dordatix.libraries.base_install.install.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dordatix.library.utils.log.log.log;

public class BTUUIDReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // get action
        final String action = intent.getAction();

        // fill data in struct
        final BluetoothDevice btdev;
        final String dname;
        final String did;

        // Intents without EXTRA_DEVICE yield a null btdev, so the name and address are logged as
        // null rather than read from a device.
        btdev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        if (btdev != null) {
            dname = btdev.getName();
        } else {
            dname = null;
        }

        if (btdev != null) {
            did = btdev.getAddress();
        } else {
            did = null;
        }

        final log receiverLog = new log();
        receiverLog.key("action");
        receiverLog.value(action);
        receiverLog.key("dname");
        receiverLog.value(dname);
        receiverLog.key("id");
        receiverLog.value(did);
        receiverLog.key("searchingDevices");
        receiverLog.value(null);
        receiverLog.key("intentT");
        receiverLog.value(intent);
        receiverLog.print();
    }
}
