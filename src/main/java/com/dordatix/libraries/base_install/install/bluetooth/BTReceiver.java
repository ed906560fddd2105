/*
 * Broadcast receiver for Bluetooth adapter and device intents that logs each received action and,
 * for device-found broadcasts, the device name, address and bond state as text. It also tracks
 * discovery progress in the public discoverState field: a discovery-started broadcast sets it to
 * START and a discovery-finished broadcast sets it to FINISHED.
 */
package com.dordatix.libraries.base_install.install.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dordatix.library.utils.log.log.log;

public class BTReceiver extends BroadcastReceiver {
    public enum EDiscoverState {
        eDISCOVER_STATE_UNKNOWN,
        eDISCOVER_STATE_START,
        eDISCOVER_STATE_FINISHED
    }

    /**
     * Null until the first discovery-started or discovery-finished broadcast reaches this receiver
     * instance.
     */
    public EDiscoverState discoverState;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // get action
        final Integer adapterState;
        // getDefaultAdapter returns null on devices without Bluetooth, in which case adapterState
        // stays null.
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            adapterState = BluetoothAdapter.getDefaultAdapter().getState();
        } else {
            adapterState = null;
        }
        final String action = intent.getAction();

        // fill data in struct
        final BluetoothDevice btdev;
        final String dname;
        final String did;
        final int bt_state;

        // Only device broadcasts carry EXTRA_DEVICE; for adapter broadcasts btdev is null and the
        // name, address and bond state fall back to null, null and -1.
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

        if (btdev != null) {
            bt_state = btdev.getBondState();
        } else {
            // -1 matches none of the BOND_ constants, so if logged it would print as "BOND_UNKOWN
            // state:-1".
            bt_state = -1;
        }

        // The action is logged for every broadcast, while the device details are added only for
        // ACTION_FOUND.
        final log receiverLog = new log();
        receiverLog.key("action");
        receiverLog.value(action);

        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            receiverLog.key("dname");
            receiverLog.value(dname);
            receiverLog.key("id");
            receiverLog.value(did);
            // This key takes its value only after the switch below has chosen the matching text.
            receiverLog.key("bt state");

            final String bondStateText;
            switch (bt_state) {
                case BluetoothDevice.BOND_NONE:
                    bondStateText = "BOND_NONE (device is unpaired)";
                    break;
                case BluetoothDevice.BOND_BONDING:
                    bondStateText = "BOND_BONDING (pairing in processing)";
                    break;
                case BluetoothDevice.BOND_BONDED:
                    bondStateText = "BOND_BONDED (paired, but may be not connected)";
                    break;
                default:
                    bondStateText = "BOND_UNKOWN state:" + bt_state;
                    break;
            }
            receiverLog.value(bondStateText);
        }

        receiverLog.print();

        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            if (adapterState != null) {

            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
            // Set unconditionally, so a new discovery moves a FINISHED state back to START.
            final EDiscoverState state = EDiscoverState.eDISCOVER_STATE_START;

            discoverState = state;
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            // Only changes the field when it is not already FINISHED, so repeated finished
            // broadcasts leave it as is.
            if (discoverState != EDiscoverState.eDISCOVER_STATE_FINISHED) {
                final EDiscoverState state = EDiscoverState.eDISCOVER_STATE_FINISHED;

                discoverState = state;
            }
        }
    }
}
