package com.dordatix.lib_netcom_bt.lookup;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.dordatix.lib_netcom_bt.listener.BroadcastReceiverBtEvents;

/**
 * Gives the phone's Bluetooth adapter and keeps the receiver of the running discovery.
 */
public class ScannerBt {

    public final Context context;

    /**
     * The discovery receiver registered by the lookup, null when none is.
     */
    public BroadcastReceiverBtEvents eventsReceiver;

    public ScannerBt(Context context) {
        this.context = context;
    }

    /**
     * @return the adapter, or null when the phone has no Bluetooth
     */
    public BluetoothAdapter getAdapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }
}
