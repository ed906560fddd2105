/*
 * Takes the UUID fetch result for one scan cycle, keeps only devices with fetched UUIDs, reports
 * them to the lookup's listener and schedules the next discovery.
 */
package com.dordatix.lib_netcom_bt;

import com.dordatix.lib_netcom_bt.uuid.DevicesUuidsMap;
import com.dordatix.lib_netcom_bt.uuid.UuidFetchMgr;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomDevice;
import com.dordatix.netcom.NetcomLookup;

import java.util.ArrayList;
import java.util.HashSet;

class UuidFetchCallback implements UuidFetchMgr.BTUUIDListener {
    protected final BtScanCallback scanCallback;

    UuidFetchCallback(BtScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    /**
     * fetch completed, either immediately or after async waiting
     */
    public void onUuidsFetched(DevicesUuidsMap uuidsFetched) {
        LookUpBt lookup = scanCallback.lookup;
        // Results arriving after stop are dropped with no restart, which ends the scan loop.
        if (lookup.running) {

            final HashSet<NetcomDevice> filtredStatic = LookUpBt.filterWithUuids(lookup, scanCallback.staticDevices, uuidsFetched);
            final HashSet<NetcomDevice> filtredDynamic = LookUpBt.filterWithUuids(lookup, scanCallback.dynamicDevices, uuidsFetched);

            Logger.debug("on fetch response cache static/dynamic : %d/%d , filtred: %d/%d",
                    scanCallback.staticDevices.size(), scanCallback.dynamicDevices.size(),
                    filtredStatic.size(), filtredDynamic.size());


            // Sizes are never negative, so this means both sets are empty. The listener is then
            // not called and cachedDevices keeps its previous contents.
            if (filtredDynamic.size() <= 0 && filtredStatic.size() <= 0) {
                Logger.warn("no addedDevices found");
            } else {
                //notify !!!
                NetcomLookup.Listener listener = lookup.listener;
                if (listener != null) {
                    // cachedDevices gets the filtered bonded devices, while onResults receives
                    // only the filtered discovered ones.
                    ArrayList<NetcomDevice> cache = lookup.cachedDevices;
                    cache.clear();
                    for (NetcomDevice device : filtredStatic) {
                        cache.add(device);
                    }
                    listener.onResults(filtredDynamic);
                }
                Logger.debug("cache static/dynamic : %s/%s", filtredStatic.size(), filtredDynamic.size());
            }

            //re-start
            lookup.handler.postDelayed(new DelayedStartTask(this), 8000);
        }
    }
}
