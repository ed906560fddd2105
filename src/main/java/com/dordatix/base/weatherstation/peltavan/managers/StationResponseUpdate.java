/*
 * Finishes one single-station data request on the manager's queue, for both fetched and cached
 * answers. It clears the station's pending flag and stamps the current server time into
 * stationRequestTimes. It then answers and removes the listeners registered under that station id.
 */
package com.dordatix.base.weatherstation.peltavan.managers;

import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.weatherstation.api.models.StationsData;
import com.dordatix.utils.tools.ListenerMap;

final class StationResponseUpdate implements Runnable {
    final WeatherStationRequestManagerImpl impl;
    final String stationId;
    final GenericResponse response;

    StationResponseUpdate(GenericResponse response, WeatherStationRequestManagerImpl impl, String station) {
        this.impl = impl;
        this.stationId = station;
        this.response = response;
    }

    @Override
    public void run() {

        impl.stationRequestPending.put(stationId, false);

        // The cached path in requestHomeStationData also ends here, so a cached answer moves this
        // time forward as well. For example, calls 5 units apart keep being answered from the
        // cache, because the 10-unit window restarts each time.
        impl.stationRequestTimes.put(stationId, impl.timeServer.getServerTime());

        impl.stationListeners.notifyListeners(stationId, new ListenerMap.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
            @Override
            public void call(GenericListener<GenericResponse<StationsData>> value) {
                value.onResponse(response);
            }
        }, null);

        impl.stationListeners.removeListeners(stationId);
    }
}
