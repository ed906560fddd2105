/*
 * Coordinates weather station and forecast requests so that callers asking at the same time share
 * one API call. Callers register listeners straight away, and the decision work then runs as tasks
 * on a serial DispatchQueue. There, pending flags, recorded request times and the notifiers'
 * cached models decide whether to call WeatherStationApi or to answer from cache with a
 * FalseResponse. API responses are posted back onto the queue, while error callbacks use
 * queue.sync so they can return a combined network-unreachable flag. The per-station listener map
 * is shared by single-station and all-stations requests, and both paths empty it once they answer.
 */
package com.dordatix.base.weatherstation.peltavan.managers;

import com.dordatix.base.models.devices.Device;
import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.tools.TimeServer;
import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.base.weatherstation.api.models.StationsData;
import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.base.weatherstation.peltavan.notifiers.ForecastsNotifier;
import com.dordatix.base.weatherstation.peltavan.notifiers.NFForecastListener;
import com.dordatix.base.weatherstation.peltavan.notifiers.WeatherStationsNotifier;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.utils.tools.ListenerCollection;
import com.dordatix.utils.tools.ListenerMap;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WeatherStationRequestManagerImpl implements WeatherStationRequestManager, NFForecastListener {

    /**
     * Listeners of the all-stations request, cleared after its response or error.
     */
    public final ListenerCollection<GenericListener<GenericResponse<StationsData>>> stationsListeners;

    /**
     * Keyed by station id. These listeners are answered by their own single-station request, or by
     * any all-stations request that finishes first.
     */
    public final ListenerMap<String, GenericListener<GenericResponse<StationsData>>> stationListeners;

    /**
     * Keyed by station id, and emptied for an id once that id's forecast request is answered.
     */
    public final ListenerMap<String, GenericListener<GenericResponse<Forecast>>> forecastListeners;

    /**
     * Written only by onForecastChanged from the forecast's lastAskAt. It is not written when
     * requestHomeData receives a response, and isStale reads it with a 3610 interval.
     */
    public final HashMap<String, Long> forecastRequestTimes = new HashMap<String, Long>();

    /**
     * Server time of the last answer per station, written by StationResponseUpdate and by
     * all-stations responses for WeatherStation and ZalleVex devices.
     */
    public final HashMap<String, Long> stationRequestTimes = new HashMap<String, Long>();

    /**
     * Per-station flag for an outstanding getStationsData call. A missing entry counts as not
     * pending.
     */
    public final HashMap<String, Boolean> stationRequestPending = new HashMap<String, Boolean>();

    /**
     * Per-station flag for an outstanding getForecast call. A missing entry counts as not pending.
     */
    public final HashMap<String, Boolean> forecastRequestPending = new HashMap<String, Boolean>();


    /**
     * Source of every time written to or compared against the request-time maps.
     */
    public final TimeServer timeServer;

    public WeatherStationApi api;



    /**
     * Its getCurrentMap holds the cached stations keyed by station id, used to answer without a
     * fetch.
     */
    public final WeatherStationsNotifier stationsNotifier;

    /**
     * Its model is read as a Map from station id to Forecast.
     */
    public final ForecastsNotifier forecastsNotifier;

    /**
     * Every read and write of the HashMaps and of stationsRequestPending happens in a task on this
     * serial queue, which runs them one at a time.
     */
    public final DispatchQueue queue;

    /**
     * True while an all-stations call is outstanding. While it is set, requestHomeStationData
     * starts no call of its own.
     */
    public boolean stationsRequestPending;

    public WeatherStationRequestManagerImpl(
            final WeatherStationApi api,
            final WeatherStationsNotifier stationsNotifier,
            final ForecastsNotifier forecastsNotifier,
            final TimeServer timeServer
    ) {

        this.api = api;

        this.queue = new DispatchQueue(WeatherStationRequestManagerImpl.class.getSimpleName(), DispatchQueueType.Serial);

        // The three listener containers are built on the same queue as the rest of the state.
        this.stationsListeners = new ListenerCollection<GenericListener<GenericResponse<StationsData>>>(queue);

        this.stationListeners = new ListenerMap<String, GenericListener<GenericResponse<StationsData>>>(queue);

        this.forecastListeners = new ListenerMap<String, GenericListener<GenericResponse<Forecast>>>(queue);


        this.stationsNotifier = stationsNotifier;
        this.forecastsNotifier = forecastsNotifier;
        // Registering here lets onForecastChanged keep forecastRequestTimes current for the
        // staleness check in requestHomeData.
        this.forecastsNotifier.addListener(this);
        this.timeServer = timeServer;
    }

    /**
     * Requests the forecast of a station, answered from the cached forecast
     * unless it is missing or stale.
     * @param stationId weather station id
     */
    @Override
    public final void requestHomeData(
            final String stationId,
            final GenericListener listener
    ) {
        // Added before the queued check, so a caller arriving while a fetch is pending is still
        // answered when that fetch ends.
        forecastListeners.addListener(stationId, listener);
        queue.async(new Runnable() {
            @Override
            public void run() {
                final Boolean isRequestPending = forecastRequestPending.get(stationId);
                // Another fetch for this station is in flight, and the listener added above will
                // be answered by it.
                if (isRequestPending != null && isRequestPending) {
                    return;
                }
                final Object values = forecastsNotifier.model;
                // A null model is treated as no cached forecast and forces a fetch.
                Forecast forecast = (Forecast) (values == null ? null : ((Map) values).get(stationId));
                // The interval is 60*60+10 = 3610. With a recorded time of 1000, the forecast
                // turns stale once server time exceeds 4610, and a missing forecast is always
                // fetched.
                if (
                        (isStale(WeatherStationRequestManagerImpl.this, forecastRequestTimes, stationId, 60*60+10L)) || /* 10 Seconds variance */
                                (forecast == null)
                        ) {
                    // Set before the call, so requests queued meanwhile only add listeners.
                    forecastRequestPending.put(stationId, true);
                    api.getForecast(stationId, null, new GenericListener<GenericResponse<Forecast>>() {
                        @Override
                        public boolean onError(final RequestError error, boolean networkUnreachable) {
                            // The array lets the inner runnable update the flag. It starts at
                            // networkUnreachable and ORs in each listener's answer, so false plus
                            // one listener returning true gives true.
                            final boolean[] result = {networkUnreachable};
                            // sync makes this callback wait until the listeners have run, so the
                            // combined flag is ready to be returned to the API.
                            queue.sync(new Runnable() {
                                @Override
                                public void run() {
                                    forecastRequestPending.put(stationId, false);
                                    forecastListeners.notifyListeners(stationId, new ListenerMap.ListenerCall<GenericListener<GenericResponse<Forecast>>>() {
                                        @Override
                                        public void call(GenericListener<GenericResponse<Forecast>> value) {
                                            result[0] = value.onError(error, result[0]) || result[0];
                                        }
                                    }, null);
                                    forecastListeners.removeListeners(stationId);
                                }
                            });
                            return result[0];
                        }

                        @Override
                        public void onResponse(final GenericResponse response) {
                            // Moved onto the queue, where ForecastResponseUpdate clears the
                            // pending flag and the listeners.
                            queue.async(new ForecastResponseUpdate(response, WeatherStationRequestManagerImpl.this, stationId));
                        }
                    });
                } else {
                    // The cached forecast is wrapped with status "ok" and goes through the same
                    // finishing step as a fetched one. This step does not touch
                    // forecastRequestTimes.
                    GenericResponse<Forecast> response = new FalseResponse<Forecast>(forecast);
                    queue.async(new ForecastResponseUpdate(response, WeatherStationRequestManagerImpl.this, stationId));
                }
            }

        });
    }

    /**
     * Requests the data of all stations; calls made while a request is pending share its result.
     * @param deviceType requested device types (weather station or any of weather station modules)
     * @param retryOnFailure forwarded to the stations data request
     * @param listener failing / successful callback
     */
    @Override
    public final void requestStationData(
            final EnumSet<DeviceType> deviceType,
            final boolean retryOnFailure,
            final GenericListener<GenericResponse<StationsData>> listener
    ) {

        // Registered at once, so it is answered by whichever all-stations call is pending or about
        // to start.
        stationsListeners.add(listener);

        queue.async(new Runnable() {
            @Override
            public void run() {
                // While a call is pending, a later caller's deviceType and retryOnFailure are not
                // used, and it just receives that call's result.
                if (!stationsRequestPending) {
                    stationsRequestPending = true;
                    api.getStationsData(null, deviceType, retryOnFailure, new GenericListener<GenericResponse<StationsData>>() {
                        @Override
                        public boolean onError(final RequestError error, boolean networkUnreachable) {
                            final boolean[] result = {networkUnreachable};
                            queue.sync(new Runnable() {
                                @Override
                                public void run() {
                                    // Cleared before notifying, so the flag is already false when
                                    // the listeners run.
                                    stationsRequestPending = false;
                                    stationsListeners.notifyListeners(new ListenerCollection.ListenerCall() {
                                        @Override
                                        public void call(Object value) {
                                            GenericListener<GenericResponse<StationsData>> listener = (GenericListener<GenericResponse<StationsData>>) value;
                                            // The cast is needed because this ListenerCall is raw.
                                            result[0] = listener.onError(error, result[0]) || result[0];
                                        }
                                    }, null);

                                    // Per-station listeners, including ones waiting on a
                                    // requestHomeStationData call, get this error too and are
                                    // removed below.
                                    stationListeners.notifyAllListeners(new ListenerMap.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                                        @Override
                                        public void call(GenericListener<GenericResponse<StationsData>> value) {
                                            result[0] = value.onError(error, result[0]) || result[0];
                                        }
                                    }, null);

                                    stationsListeners.clear();
                                    stationListeners.clear();

                                }
                            });
                            return result[0];
                        }
                        @Override
                        public void onResponse(final GenericResponse response) {



                            // The response is posted back onto the queue so the state below is
                            // changed only from queue tasks.
                            queue.async(new Runnable() {
                                @Override
                                public void run() {
                                    // Cleared before any listener runs.
                                    stationsRequestPending = false;
                                    StationsData data = (StationsData) response.body();
                                    // Removals are queued, so the listeners answered per station are
                                    // kept here to be skipped below.
                                    final Set<GenericListener<GenericResponse<StationsData>>> answered = new HashSet<GenericListener<GenericResponse<StationsData>>>();
                                    if (data != null) {

                                        List<Device> devices = data.devices();

                                        if (devices != null) {
                                            // Whole-response listeners are answered here when a
                                            // device list is present, and before the per-station
                                            // loop.
                                            stationsListeners.notifyListeners(new ListenerCollection.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                                                @Override
                                                public void call(GenericListener<GenericResponse<StationsData>> value) {
                                                    value.onResponse(response);
                                                }
                                            }, null);

                                            // Only WeatherStation and ZalleVex devices refresh
                                            // their request time and answer per-station listeners.
                                            // Listeners for other ids get the whole response below.
                                            for (Device device : devices) {


                                                /* Linking single device request response with specific devices listeners */
                                                if (device.type() == DeviceType.WeatherStation || device.type() == DeviceType.ZalleVex) {

                                                    // This time lets requestHomeStationData answer these
                                                    // stations from cache for the next 10 units.
                                                    stationRequestTimes.put(device.id(), timeServer.getServerTime());

                                                    stationListeners.notifyListeners(device.id(), new ListenerMap.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                                                        @Override
                                                        public void call(GenericListener<GenericResponse<StationsData>> value) {
                                                            value.onResponse(response);
                                                        }
                                                    }, answered);

                                                }


                                            }

                                        }

                                    }

                                    // Also reached when the body or its device list is null, so in
                                    // that case the response is still passed to every listener.
                                    if (data == null || data.devices() == null) {
                                        stationsListeners.notifyListeners(new ListenerCollection.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                                            @Override
                                            public void call(GenericListener<GenericResponse<StationsData>> value) {
                                                value.onResponse(response);
                                            }
                                        }, null);
                                    }
                                    // Reaches every station id, including ids absent from the
                                    // response, skipping only listeners recorded in answered.
                                    stationListeners.notifyAllListeners(new ListenerMap.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {
                                        @Override
                                        public void call(GenericListener<GenericResponse<StationsData>> value) {
                                            if (!answered.contains(value)) {
                                                value.onResponse(response);
                                            }
                                        }
                                    }, null);
                                    // Both containers are emptied, so every listener registered
                                    // before this task gets exactly this one result.
                                    stationsListeners.clear();
                                    stationListeners.clear();
                                }
                            });

                        }
                    });
                }
            }
        });
    }

    /**
     * Requests the data of one station, answered from the cached station when it was fetched
     * within the last 10 time units.
     * @param stationId id of the weather station device requested
     * @param deviceTypes types of devices you need
     * @param forceUpdate forwarded to the stations data request
     * @param listener failing / successful callback
     */
    @Override
    public final void requestHomeStationData(
            final String stationId,
            final EnumSet<DeviceType> deviceTypes,
            final boolean forceUpdate,
            final GenericListener<GenericResponse<StationsData>> listener
    ) {

        final String station = stationId;

        // Registered first, so an all-stations request pending or finishing before this task also
        // answers it.
        stationListeners.addListener(station, listener);

        queue.async(new Runnable() {
            @Override
            public void run() {

                // Null means no request has been made for this station yet.
                Boolean isRequestPending = stationRequestPending.get(station);

                // Skipped entirely while the all-stations request is pending. The listener added
                // above stays registered and is answered by that request.
                if (!stationsRequestPending && (isRequestPending == null || isRequestPending == false)) {

                    // Raw map keyed by station id. A null map means no cached station.
                    final LinkedHashMap items = stationsNotifier.getCurrentMap();
                    final WeatherStation weatherStation = (WeatherStation) (items != null ? items.get(station) : null);

                    // With a recorded time of 500, the cache serves until server time exceeds 510.
                    // A station missing from the notifier is always fetched.
                    if (isStale(WeatherStationRequestManagerImpl.this, stationRequestTimes, station, 10L) || weatherStation == null) {
                        // Set before the call, so concurrent callers for this station only add
                        // listeners.
                        stationRequestPending.put(station, true);
                        api.getStationsData(stationId, deviceTypes, forceUpdate, new GenericListener<GenericResponse<StationsData>>() {
                            @Override
                            public boolean onError(final RequestError error, boolean networkUnreachable) {
                                // Same scheme as the forecast error path: the incoming flag is
                                // ORed with each listener's onError answer.
                                final boolean[] result = {networkUnreachable};
                                queue.sync(new Runnable() {
                                    @Override
                                    public void run() {
                                        stationRequestPending.put(station, false);
                                        stationListeners.notifyListeners(station, new ListenerMap.ListenerCall<GenericListener<GenericResponse<StationsData>>>() {

                                            @Override
                                            public void call(GenericListener<GenericResponse<StationsData>> value) {
                                                result[0] = value.onError(error, result[0]) || result[0];
                                            }
                                        }, null);
                                        // Only this station's listeners are removed, and
                                        // stationRequestTimes is left unchanged on error.
                                        stationListeners.removeListeners(station);
                                    }
                                });
                                return result[0];
                            }

                            @Override
                            public void onResponse(final GenericResponse response) {
                                // StationResponseUpdate clears the flag, records the time and
                                // answers the listeners on the queue.
                                queue.async(new StationResponseUpdate(response, WeatherStationRequestManagerImpl.this, station));
                            }
                        });

                    } else {
                        // The cached station becomes the only device of the response. deviceTypes
                        // and forceUpdate play no part on this path.
                        GenericResponse<StationsData> response = new FalseResponse<StationsData>(new FalseStationsData(weatherStation));
                        queue.async(new StationResponseUpdate(response, WeatherStationRequestManagerImpl.this, station));
                    }

                }

            }
        });
    }


    /* True when no time is recorded for the id or the recorded time is older than the interval */
    public static boolean isStale(WeatherStationRequestManagerImpl impl, HashMap<String, Long> map, String id, Long interval) {
        Long lastUpdate = map.get(id);
        // With lastUpdate 100 and interval 10, server time 110 gives 110 < 110, which is false and
        // not stale. Server time 111 is stale.
        return (lastUpdate == null || (lastUpdate + interval) < impl.timeServer.getServerTime());
    }


    /**
     * Empty: the manager reacts only to onForecastChanged from the forecasts notifier.
     */
    @Override
    public final void onUpdate() {

    }


    /**
     * Builds StationsData around one cached station. Its device list comes from
     * Collections.singletonList and cannot be changed.
     */
    public static class FalseStationsData extends StationsData {

        public FalseStationsData(WeatherStation device) {
            super();
            this.devices = Collections.singletonList((Device) device);

        }
    }

    /**
     * Carries locally cached data with status "ok", so cache answers reach listeners the same way
     * API responses do.
     */
    public static class FalseResponse<T> extends GenericResponse<T> {

        public FalseResponse(T body) {
            super();
            this.body = body;
            this.status = "ok";
        }

    }

    @Override
    public final void requestStationDataByType(EnumSet<DeviceType> deviceType, GenericListener<GenericResponse<StationsData>> listener) {
        // Always passes retryOnFailure as false.
        requestStationData(deviceType, false, listener);
    }



    @Override
    public final void onForecastChanged(final String homeId, final Forecast forecast) {
        queue.async(new Runnable() {
            @Override
            public void run() {
                // This is the only writer of forecastRequestTimes. Forecast staleness is therefore
                // measured from lastAskAt, keyed by the same id requestHomeData looks up.
                forecastRequestTimes.put(homeId, forecast.lastAskAt());
            }
        });
    }
}
