/*
 * Receives the search callbacks for one NetcomSearch and acts on its shared fields. An error
 * cancels the timer, stops the search, stores a Netcom error with code 6 and raises an install
 * exception. Results complete the search only once, either when the device set has at least one
 * entry or, if list results are allowed, when the list is not empty.
 */
package com.dordatix.installer.netcom.android.block;

import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.netcom.android.interruption.NetcomInstallError;
import com.dordatix.installer.netcom.android.interruption.exception.NetcomInstallException;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomSearchService;
import com.google.common.collect.ImmutableList;
import com.dordatix.workflow.parameters.AnyParameter;

import java.util.ArrayList;
import java.util.Set;

class NetcomSearchListener implements NetcomSearchService.Listener {
    public final NetcomSearch netcomSearch;

    public NetcomSearchListener(NetcomSearch netcomSearch) {
        this.netcomSearch = netcomSearch;
    }

    @Override
    public final void onError(int errorCode) {
        Logger.error("Error while searching for a netcom service: %s.", errorCode);
        NetcomSearch netcomSearch = this.netcomSearch;
        NetcomSearch.sendAnalytics(netcomSearch, errorCode);
        // The timer is removed first, so a pending timeout cannot start a new search after this
        // error.
        netcomSearch.handler.removeCallbacks(netcomSearch.timeoutRunnable);
        netcomSearch.stopSearchService();
        NetcomInstallError netcomInstallError = new NetcomInstallError(6, "NetcomSearch Netcom error code " + errorCode);
        netcomSearch.setParameter(ShowPelbeRioError.errorParameter, netcomInstallError);
        netcomSearch.context.raise(new NetcomInstallException());
    }

    @Override
    public final void onResults(NetcomSearchService netcomSearchService, ArrayList arrayList, Set set) {
        NetcomSearch netcomSearch = this.netcomSearch;
        // For example, with allowListResults false, an empty set and two entries in the list,
        // nothing happens and the search goes on until a timeout.
        if (!netcomSearch.resultFound && (set.size() > 0 || (netcomSearch.allowListResults && arrayList.size() > 0))) {
            netcomSearch.resultFound = true;
            netcomSearch.handler.removeCallbacks(netcomSearch.timeoutRunnable);
            netcomSearchService.stop();
            netcomSearchService.clear();
            AnyParameter devicesParameter = NetcomParameters.netcomDevices;
            // When both hold entries, the set is used and the list is ignored.
            if (set.size() > 0) {
                // copyOf stores a separate immutable copy, so the stored devices do not change if
                // the service's collections change later.
                netcomSearch.setParameter(devicesParameter, ImmutableList.copyOf(set));
            } else {
                netcomSearch.setParameter(devicesParameter, ImmutableList.copyOf(arrayList));
            }
            // Success is reported with code 0, and only then is the block completed.
            NetcomSearch.sendAnalytics(netcomSearch, 0);
            netcomSearch.done();
        }
    }
}
