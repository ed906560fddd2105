/*
 * Assembles a BaseWeatherStationDispatcher over the given notifier from three SimpleDispatchers,
 * for station-data, forecast and ZalleVex profile actions. Each one is registered under an action
 * base class with a Reducer and a Mapper. The Reducer picks the slice of the global
 * BaseWeatherStationData that its handlers work on. The Mapper writes the slice returned by the
 * handlers into a rebuilt copy of the global state. Stations and forecasts both register under
 * WeatherStationBaseAction. The ZalleVex dispatcher registers under ZalleVexBaseAction, and its
 * reducer resolves a single ZalleVex by id, which its mapper splices back into the station list.
 */
package com.dordatix.zallevex.dagger;

import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.base.weatherstation.models.devices.ZalleVex;
import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.base.weatherstation.peltavan.action.WeatherStationBaseAction;
import com.dordatix.base.weatherstation.peltavan.action.forecast.actions.GetForecastAction;
import com.dordatix.base.weatherstation.peltavan.action.forecast.actions.GetForecastReceivedAction;
import com.dordatix.base.weatherstation.peltavan.action.forecast.handlers.GetForecastActionHandler;
import com.dordatix.base.weatherstation.peltavan.action.forecast.handlers.GetForecastReceivedActionHandler;
import com.dordatix.base.weatherstation.peltavan.action.zallevex.ZalleVexBaseAction;
import com.dordatix.base.weatherstation.peltavan.action.zallevex.actions.SetZalleVexProfileAction;
import com.dordatix.base.weatherstation.peltavan.action.zallevex.handlers.SetZalleVexProfileActionHandler;
import com.dordatix.base.weatherstation.peltavan.action.stations.actions.GetStationDataAction;
import com.dordatix.base.weatherstation.peltavan.action.stations.actions.GetStationDataReceivedAction;
import com.dordatix.base.weatherstation.peltavan.action.stations.handlers.GetStationDataActionHandler;
import com.dordatix.base.weatherstation.peltavan.action.stations.handlers.GetStationDataReceivedActionHandler;
import com.dordatix.base.weatherstation.peltavan.dispatchers.BaseWeatherStationDispatcher;
import com.dordatix.base.weatherstation.peltavan.managers.WeatherStationRequestManager;
import com.dordatix.base.weatherstation.peltavan.models.BaseWeatherStationData;
import com.dordatix.base.weatherstation.peltavan.notifiers.BaseWeatherStationNotifier;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;
import com.dordatix.peltavan.exceptions.InvalidActionParametersException;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Collection;
import java.util.Iterator;


public final class HCModuleDefault_GetWeatherstationDispatcherFactory {

    public static BaseWeatherStationDispatcher provideWeatherstationDispatcher(HCModuleDefault module, BaseWeatherStationNotifier baseWeatherStationNotifier, WeatherStationApi weatherStationApi, WeatherStationRequestManager weatherStationRequestManager) {
        BaseWeatherStationDispatcher baseWeatherStationDispatcher = new BaseWeatherStationDispatcher(baseWeatherStationNotifier);

        BaseDispatcher stationsDispatcher = new SimpleDispatcher<>();
        // The request handler gets the request manager, while the received-action handler takes no
        // collaborator.
        stationsDispatcher.registerHandler(GetStationDataAction.class, new GetStationDataActionHandler(weatherStationRequestManager));
        stationsDispatcher.registerHandler(GetStationDataReceivedAction.class, new GetStationDataReceivedActionHandler());
        baseWeatherStationDispatcher.addSubDispatcher(WeatherStationBaseAction.class, stationsDispatcher, new BaseDispatcher.Reducer() {
            // Handlers of this dispatcher see only the station list; the action is cast but not
            // used to select anything.
            public final Object reduce(Object param, Object param2) {
                BaseWeatherStationData globalState = (BaseWeatherStationData) param;
                WeatherStationBaseAction action = (WeatherStationBaseAction) param2;
                return globalState.weatherStations();
            }
        }, new BaseDispatcher.Mapper() {
            // The second argument is the station list after the handlers run. Only that field is
            // replaced; toBuilder carries every other field of the global state into the new copy.
            // The cast is unchecked, so a non-ImmutableList value fails here with
            // ClassCastException.
            public final Object map(Object param, Object param2, Object param3) {
                BaseWeatherStationData globalState = (BaseWeatherStationData) param;
                ImmutableList<WeatherStation> stations = (ImmutableList<WeatherStation>) param2;
                WeatherStationBaseAction action = (WeatherStationBaseAction) param3;

                BaseWeatherStationData.Builder builder = globalState.toBuilder();
                builder.setWeatherStations(stations);
                return builder.build();
            }
        });

        BaseDispatcher forecastsDispatcher = new SimpleDispatcher<>();
        forecastsDispatcher.registerHandler(GetForecastAction.class, new GetForecastActionHandler(weatherStationRequestManager));
        forecastsDispatcher.registerHandler(GetForecastReceivedAction.class, new GetForecastReceivedActionHandler());
        // Registered under the same WeatherStationBaseAction key as the stations dispatcher, but
        // its slice is the forecasts map.
        baseWeatherStationDispatcher.addSubDispatcher(WeatherStationBaseAction.class, forecastsDispatcher, new BaseDispatcher.Reducer() {
            public final Object reduce(Object param, Object param2) {
                BaseWeatherStationData globalState = (BaseWeatherStationData) param;
                WeatherStationBaseAction action = (WeatherStationBaseAction) param2;
                return globalState.forecasts();
            }
        }, new BaseDispatcher.Mapper() {
            public final Object map(Object param, Object param2, Object param3) {
                BaseWeatherStationData globalState = (BaseWeatherStationData) param;
                // A raw ImmutableMap, so its key and value types are not checked at this cast.
                ImmutableMap forecasts = (ImmutableMap) param2;
                WeatherStationBaseAction action = (WeatherStationBaseAction) param3;

                BaseWeatherStationData.Builder builder = globalState.toBuilder();
                builder.setForecasts(forecasts);
                return builder.build();
            }
        });

        // HC dispatcher
        BaseDispatcher zalleVexDispatcher = new SimpleDispatcher<>();
        // The profile handler gets the weather-station API directly, not the request manager that
        // the other handlers use.
        zalleVexDispatcher.registerHandler(SetZalleVexProfileAction.class, new SetZalleVexProfileActionHandler(weatherStationApi));
        // Under ZalleVexBaseAction the handlers receive a single ZalleVex, not the station list.
        baseWeatherStationDispatcher.addSubDispatcher(ZalleVexBaseAction.class, zalleVexDispatcher, new BaseDispatcher.Reducer() {
            public final Object reduce(Object param, Object param2) throws InvalidActionParametersException {
                BaseWeatherStationData globalState = (BaseWeatherStationData) param;
                ZalleVexBaseAction action = (ZalleVexBaseAction) param2;
                Collection<WeatherStation> stations = globalState.weatherStations();

                // first ZalleVex whose id matches the action's station
                ZalleVex coach = null;
                // Linear scan where the first station matching both stationId and ZalleVex type
                // wins. A station with the same id but another type is skipped.
                Iterator<WeatherStation> iterator = stations.iterator();
                while (iterator.hasNext()) {
                    WeatherStation next = iterator.next();
                    // Every station must have a non-null id, since equals is called on it. A null
                    // action.stationId simply matches nothing and ends in the exception below.
                    if (next.id().equals(action.stationId) && next.type() == DeviceType.ZalleVex) {
                        // The type check on the same line guarantees that only stations typed as
                        // ZalleVex reach this cast.
                        coach = (ZalleVex) next;
                        break;
                    }
                }

                if (coach == null) {
                    // With no matching ZalleVex the reducer throws, so no ZalleVex slice is
                    // produced for the action, and the exception carries the action itself.
                    throw new InvalidActionParametersException("Invalid ZalleVex deviceId", action);
                }
                return coach;
            }
        }, new BaseDispatcher.Mapper() {
            public final Object map(Object param, Object param2, Object param3) {
                BaseWeatherStationData globalState = (BaseWeatherStationData) param;
                ZalleVex coach = (ZalleVex) param2;
                ZalleVexBaseAction action = (ZalleVexBaseAction) param3;

                // Every station whose id matches is swapped for the updated coach, matching on id
                // only and ignoring type. This differs from the reducer, which requires the
                // ZalleVex type.
                Collection<WeatherStation> transformedStationList = Collections2.transform(globalState.weatherStations(), new Function() {
                    @Override
                    public final Object apply(Object param) {
                        WeatherStation station = (WeatherStation) param;
                        // Order is preserved. For stations [A(id 1), B(id 2)] and stationId 2, the
                        // result is [A, coach]. The function captures the local coach and action,
                        // which never change after assignment.
                        if (station.id().equals(action.stationId)) {
                            station = coach;
                        }
                        return station;
                    }
                });

                BaseWeatherStationData.Builder builder = globalState.toBuilder();
                // Collections2.transform returns a lazy view, and copyOf iterates it once, so the
                // replacement function actually runs here. ImmutableList.copyOf also throws on a
                // null element.
                builder.setWeatherStations(ImmutableList.copyOf(transformedStationList));
                return builder.build();
            }
        });

        return baseWeatherStationDispatcher;
    }

}
