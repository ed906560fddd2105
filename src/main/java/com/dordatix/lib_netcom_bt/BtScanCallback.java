/*
 * Reacts to Bluetooth discovery events for one lookup run. Matching found devices are collected
 * while discovery runs. When discovery finishes, the bonded and found devices are handed to the
 * shared UuidFetchMgr for their service UUIDs: UUIDs a device already reports are stored at once,
 * and for the rest an SDP fetch is started and completion waits on the fetcher's UUID receiver.
 * Either way the UuidFetchCallback built here gets the DevicesUuidsMap, which it uses to filter
 * and report the devices and to schedule the next scan.
 */
package com.dordatix.lib_netcom_bt;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.ParcelUuid;

import androidx.core.content.ContextCompat;

import com.dordatix.lib_netcom_bt.listener.BroadcastReceiverBtListener;
import com.dordatix.lib_netcom_bt.uuid.DevicesUuidsMap;
import com.dordatix.lib_netcom_bt.uuid.UuidFetchMgr;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomDevice;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.UUID;

class BtScanCallback implements BroadcastReceiverBtListener {

    final LookUpBt lookup;

    /**
     * Both sets are created by LookUpBt.start and kept for every scan cycle until the next start.
     */
    final HashSet<NetcomDevice> dynamicDevices;
    final HashSet<NetcomDevice> staticDevices;

    BtScanCallback(LookUpBt lookup, HashSet<NetcomDevice> dynamicDevices, HashSet<NetcomDevice> staticDevices) {
        this.lookup = lookup;
        this.dynamicDevices = dynamicDevices;
        this.staticDevices = staticDevices;
    }

    @Override
    public void onDiscoveryFinished() {
        final HashSet<NetcomDevice> addedDevices = new HashSet<>();
        addedDevices.addAll(staticDevices);
        addedDevices.addAll(dynamicDevices);

        // Discovery ended on its own, so the 35 second timeout posted by startScan is dropped.
        lookup.handler.removeCallbacks(lookup.stopScanTask);

        //now fetch uuid
        UuidFetchCallback uuidListener = new UuidFetchCallback(this);
        UuidFetchMgr fetcher = lookup.uuidFetcher;
        // Only one fetch runs at a time. A finish event during an active fetch gets an empty
        // result instead of starting a second fetch.
        if (!fetcher.fetchActive) {
            if (addedDevices.size() > 0) {
                fetcher.fetchActive = true;
                Context fetcherContext = fetcher.context;
                // The UUID receiver is registered once and stays registered until LookUpBt.stop
                // clears the flag. A failed registration leaves the flag false, so the next fetch
                // tries again.
                if (!fetcher.receiverRegistered) {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.bluetooth.device.action.UUID");
                    filter.addAction("android.bluetooth.device.extra.UUID");
                    try {
                        ContextCompat.registerReceiver(fetcherContext, fetcher.receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
                        fetcher.receiverRegistered = true;
                    } catch (Exception e) {
                        Logger.exception(e);
                    }
                }
                // State from the previous fetch is replaced. Every device must be a DeviceBt or
                // the cast throws, and devices sharing an id collapse to the last one iterated.
                fetcher.uuidsMap = new DevicesUuidsMap();
                fetcher.listener = uuidListener;
                fetcher.pendingDevices = new HashMap<>();
                for (NetcomDevice device : addedDevices) {
                    fetcher.pendingDevices.put(device.id, (DeviceBt) device);
                }

                boolean asyncFetch = false;
                for (DeviceBt deviceBt : fetcher.pendingDevices.values()) {
                    BluetoothDevice bluetoothDevice = deviceBt.device;
                    ParcelUuid[] uuids;
                    if (bluetoothDevice != null) {
                        uuids = bluetoothDevice.getUuids();
                    } else {
                        uuids = null;
                    }
                    if (uuids != null && uuids.length > 0) {
                        Logger.info("Bluetooth device UUID %s already present, no need to fetch", uuids.length);
                    }
                    //an sdp fetch is only started when no uuid is known yet
                    boolean fetchStarted = !(uuids != null && uuids.length != 0 || bluetoothDevice == null || !bluetoothDevice.fetchUuidsWithSdp());
                    asyncFetch |= fetchStarted;
                    if (!fetchStarted) {
                        ParcelUuid[] cachedUuids = bluetoothDevice != null ? bluetoothDevice.getUuids() : null;
                        if (cachedUuids != null) {
                            LinkedList<String> uuidStrings = new LinkedList<>();
                            for (ParcelUuid uuid : cachedUuids) {
                                uuidStrings.add(uuid.getUuid().toString());
                            }
                            DevicesUuidsMap uuidsMap = fetcher.uuidsMap;
                            UUID[] parsedUuids = UuidFetchMgr.filterUuids(uuidStrings);
                            uuidsMap.uuidsByDevice.put(deviceBt.id, parsedUuids);
                            Logger.info("Updated UUID cash for %s, %s", deviceBt.id, UuidFetchMgr.filterUuids(uuidStrings));
                            continue;
                        }
                        // Nothing is stored for this device, so filterWithUuids later drops it.
                        Logger.error("uuid is null in cache! error");
                    }
                }
                // When every device was resolved from cache, finish is called right away.
                // Otherwise completion is left to the UUID broadcasts.
                if (!asyncFetch) {
                    Logger.debug("No async fetch needed, lets notify immediatly ");
                    fetcher.finish();
                } else {
                    Logger.debug("start async fetch ...");
                }
            } else {
                Logger.debug("no devices to fetch ...");
                // An empty map leaves both filtered sets empty, so onUuidsFetched only warns and
                // schedules the next scan after 8 seconds.
                uuidListener.onUuidsFetched(new DevicesUuidsMap());
            }
        } else {
            Logger.warn("fetch was skiped ( in processing actually ) ");
            // The running fetch keeps its own listener. This callback still gets an empty map, so
            // the scan loop is rescheduled.
            uuidListener.onUuidsFetched(new DevicesUuidsMap());
        }
    }


    @Override
    public void onDeviceFound(DeviceBt device) {
        // Ignored after stop, or when the name or id fails the lookup filter.
        if (lookup.running && lookup.matchesFilter(device)) {
            this.dynamicDevices.add(device);
            this.staticDevices.addAll(this.dynamicDevices);
        }
    }
}
