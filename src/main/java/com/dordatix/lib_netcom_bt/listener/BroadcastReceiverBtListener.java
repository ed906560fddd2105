/*
 * Callbacks for Bluetooth discovery: a device found, and discovery finished.
 */
package com.dordatix.lib_netcom_bt.listener;

import com.dordatix.lib_netcom_bt.DeviceBt;

public interface BroadcastReceiverBtListener {
	void onDeviceFound(DeviceBt deviceBt);
	void onDiscoveryFinished();
}
