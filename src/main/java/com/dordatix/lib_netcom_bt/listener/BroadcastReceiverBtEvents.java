/*
 * Turns Bluetooth broadcast intents into calls on a BroadcastReceiverBtListener. onReceive reads
 * the action and the device extra, and does nothing at all when listener is null. The discovery
 * started and finished broadcasts move the public state field. The finished case calls
 * onDiscoveryFinished only on a change into finished, so repeated finished broadcasts give one
 * callback until a started broadcast resets it. Each found device is wrapped in a DeviceBt and
 * handed to onDeviceFound.
 */
package com.dordatix.lib_netcom_bt.listener;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dordatix.lib_netcom_bt.DeviceBt;

public class BroadcastReceiverBtEvents extends BroadcastReceiver
{
    public BroadcastReceiverBtListener listener;

    public enum btState
    {
        unknown,
        start,
        finished
    };

    /**
     * Starts as unknown, so the very first finished broadcast notifies even if no started
     * broadcast was seen. Example: finished, finished, started, finished gives two
     * onDiscoveryFinished calls.
     */
    public btState state = btState.unknown;

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public BroadcastReceiverBtEvents(BroadcastReceiverBtListener listener)
    {
        this.listener = listener;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public final void onReceive(Context ctx, Intent intent)
    {
        String action = intent.getAction();

        // Adapter-level actions such as the discovery ones carry no EXTRA_DEVICE, so device is
        // null there; the device branches check it before use.
        BluetoothDevice device = (BluetoothDevice)intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        if( listener != null )
        {
            switch (action)
            {
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    if( state != btState.start )
                    {
                        state = btState.start;
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    if( state != btState.finished )
                    {
                        state = btState.finished;
                        listener.onDiscoveryFinished();
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int BT_state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    break;
                case BluetoothDevice.ACTION_FOUND:
                    if( device != null )
                    {
                        String deviceName = device.getName();
                        String deviceHardwareAddress = device.getAddress();
                        listener.onDeviceFound( new DeviceBt(device) );
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    if( device != null )
                    {
                        new DeviceBt( device );
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    if( device != null )
                    {
                        new DeviceBt( device);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
