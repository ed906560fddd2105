/*
 * Merges several lookups into one search service. It is the listener of each lookup and forwards
 * errors unchanged. When any lookup reports, it sends the combined results of all lookups to its
 * own listener. The lookups list must be set before any callback, stop or clear.
 */
package com.dordatix.netcom;

import java.util.ArrayList;
import java.util.Set;

class NetcomLookupCoordinator implements NetcomLookup.Listener, NetcomSearchService {
    public ArrayList<NetcomLookup> lookups;

    public NetcomSearchService.Listener listener;

    public NetcomLookupCoordinator() {}

    @Override
    public final void onError(int errorCode) {
        if (listener != null) {
            listener.onError(errorCode);
        }
    }

    @Override
    public final void onResults(Set deviceTypes) {
        if (listener != null) {
            ArrayList<NetcomDevice> devices = new ArrayList<NetcomDevice>();
            for (NetcomLookup lookup : lookups) {
                devices.addAll(lookup.results);
            }
            listener.onResults(this, devices, deviceTypes);
        }
    }

    @Override
    public final void clear() {
        // Only detaches listeners, so later callbacks are dropped; the lookups keep running until
        // stop is called.
        listener = null;
        for (NetcomLookup lookup : lookups) {
            lookup.listener = null;
        }
    }

    @Override
    public final void stop() {
        for (NetcomLookup lookup : lookups) lookup.stop();
    }

}
