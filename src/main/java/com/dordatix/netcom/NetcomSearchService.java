/*
 * Handle for a running search that reports errors and device lists through its Listener. In
 * NetcomLookupCoordinator, clear detaches every listener and stop halts every lookup.
 */
package com.dordatix.netcom;

import java.util.ArrayList;
import java.util.Set;

public interface NetcomSearchService {

    interface Listener {

        void onError(int errorCode);

        void onResults(NetcomSearchService service, ArrayList<NetcomDevice> devices, Set<NetcomDevice> deviceTypes);
    }

    void clear();

    void stop();
}
