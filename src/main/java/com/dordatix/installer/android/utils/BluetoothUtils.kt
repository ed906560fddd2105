/*
 * Fetches the device's Bluetooth adapter from the system BluetoothManager, which is null on
 * devices without Bluetooth.
 */
package com.dordatix.installer.android.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context

object BluetoothUtils {

  @JvmStatic
  fun getBluetoothAdapter(context: Context): BluetoothAdapter? {
    return context.getSystemService(BluetoothManager::class.java).adapter
  }
}
