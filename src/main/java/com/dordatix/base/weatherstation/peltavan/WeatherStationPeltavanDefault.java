/*
 * Factory methods whose outputs feed one another. The two leaf notifiers are passed into
 * createBaseNotifier and createRequestManager, and the request manager and API are passed into
 * createDispatcher. Each child of the root notifier or dispatcher has a reducer that takes its
 * slice out of a BaseWeatherStationData. On the dispatcher side, each child also has a mapper that
 * builds a new BaseWeatherStationData with the changed slice through toBuilder. Every child
 * dispatcher's parent is set to the root right after it is added.
 */
package com.dordatix.base.weatherstation.peltavan;

import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.tools.TimeServer;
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
import com.dordatix.base.weatherstation.peltavan.managers.WeatherStationRequestManagerImpl;
import com.dordatix.base.weatherstation.peltavan.models.BaseWeatherStationData;
import com.dordatix.base.weatherstation.peltavan.notifiers.BaseWeatherStationNotifier;
import com.dordatix.base.weatherstation.peltavan.notifiers.ForecastsNotifier;
import com.dordatix.base.weatherstation.peltavan.notifiers.WeatherStationsNotifier;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;
import com.dordatix.peltavan.exceptions.InvalidActionParametersException;
import com.dordatix.peltavan.notifiers.Notifier;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Collection;

/**
 * Builds the weather station peltavan graph: notifiers, plus a root dispatcher with three children
 * (stations, forecasts and ZalleVex profile), each working on one part of BaseWeatherStationData.
 */
public class WeatherStationPeltavanDefault {

    /**
     * Gets the same two leaf notifiers that createBaseNotifier nests, plus a TimeServer.
     * createDispatcher then hands the result to the station-data and forecast fetch handlers.
     */
    public WeatherStationRequestManager createRequestManager(
            WeatherStationApi weatherStationApi,
            WeatherStationsNotifier weatherStationsNotifier,
            ForecastsNotifier forecastsNotifier,
            TimeServer timeServer) {

        return new WeatherStationRequestManagerImpl(
                weatherStationApi,
                weatherStationsNotifier,
                forecastsNotifier,
                timeServer);
    }

    /**
     * This method and createForecastsNotifier return a new notifier on each call; no instance is
     * kept here.
     */
    public WeatherStationsNotifier createWeatherStationsNotifier() {
        return new WeatherStationsNotifier();
    }

    public ForecastsNotifier createForecastsNotifier() {
        return new ForecastsNotifier();
    }

    /**
     * Adds the children in a fixed order, stations first and forecasts second. Both reducers cast
     * the root state to BaseWeatherStationData, so any other state type makes the cast throw
     * ClassCastException.
     */
    public BaseWeatherStationNotifier createBaseNotifier(
            WeatherStationsNotifier weatherStationsNotifier,
            ForecastsNotifier forecastsNotifier
    ) {
        BaseWeatherStationNotifier notifier = new BaseWeatherStationNotifier();
        Notifier.Reducer stationsReducer = (state) -> ((BaseWeatherStationData) state).weatherStations();
        notifier.getChildren().add(new Notifier.ChildNotifierItem<>(weatherStationsNotifier, stationsReducer));
        Notifier.Reducer forecastsReducer = (state) -> ((BaseWeatherStationData) state).forecasts();
        notifier.getChildren().add(new Notifier.ChildNotifierItem<>(forecastsNotifier, forecastsReducer));
        return notifier;
    }

    /**
     * The fetch handlers for station data and forecasts get the request manager. The two
     * received-action handlers are built with no arguments. The profile handler is built on
     * weatherStationApi.
     */
    public BaseWeatherStationDispatcher createDispatcher(
            BaseWeatherStationNotifier baseNotifier,
            WeatherStationApi weatherStationApi,
            WeatherStationRequestManager requestManager
    ) {
        // The root dispatcher holds the notifier tree built by createBaseNotifier.
        BaseWeatherStationDispatcher baseDispatcher = new BaseWeatherStationDispatcher(baseNotifier);

        BaseDispatcher stationsDispatcher = new SimpleDispatcher<>();
        GetStationDataActionHandler stationDataHandler = new GetStationDataActionHandler(requestManager);
        // The key is the action's fully qualified class name. The item also carries the Class
        // object alongside the handler.
        stationsDispatcher.handlers.put(GetStationDataAction.class.getName(),
                new BaseDispatcher.ActionHandlerItem<>(GetStationDataAction.class, stationDataHandler));
        GetStationDataReceivedActionHandler stationDataReceivedHandler = new GetStationDataReceivedActionHandler();
        stationsDispatcher.handlers.put(GetStationDataReceivedAction.class.getName(),
                new BaseDispatcher.ActionHandlerItem<>(GetStationDataReceivedAction.class, stationDataReceivedHandler));

        // The slice is the weatherStations list and does not depend on the action.
        BaseDispatcher.Reducer stationsReducer =
                (state, action) -> ((BaseWeatherStationData) state).weatherStations();
        // Copies data into a builder, sets pattern as the new weatherStations list and builds a
        // fresh object. pattern must be an ImmutableList, or the cast throws ClassCastException.
        BaseDispatcher.Mapper stationsMapper = (data, pattern, action) -> {
            BaseWeatherStationData.Builder builder = ((BaseWeatherStationData) data).toBuilder();
            builder.setWeatherStations((ImmutableList) pattern);
            return builder.build();
        };
        // The stations and forecasts children are both registered for WeatherStationBaseAction,
        // while the profile child is registered for ZalleVexBaseAction.
        baseDispatcher.childDispatchers.add(new BaseDispatcher.ChildDispatcherItem<>(
                WeatherStationBaseAction.class, stationsDispatcher, stationsReducer, stationsMapper));
        // Links the child back to the root; the forecast and profile children get the same link
        // below.
        stationsDispatcher.parent = baseDispatcher;

        // Same shape as the stations child, but it works on the forecasts slice.
        BaseDispatcher forecastsDispatcher = new SimpleDispatcher<>();
        GetForecastActionHandler forecastHandler = new GetForecastActionHandler(requestManager);
        forecastsDispatcher.handlers.put(GetForecastAction.class.getName(),
                new BaseDispatcher.ActionHandlerItem<>(GetForecastAction.class, forecastHandler));
        GetForecastReceivedActionHandler forecastReceivedHandler = new GetForecastReceivedActionHandler();
        forecastsDispatcher.handlers.put(GetForecastReceivedAction.class.getName(),
                new BaseDispatcher.ActionHandlerItem<>(GetForecastReceivedAction.class, forecastReceivedHandler));

        BaseDispatcher.Reducer forecastsReducer =
                (state, action) -> ((BaseWeatherStationData) state).forecasts();
        // Here pattern must be an ImmutableMap, because forecasts are stored as a map rather than
        // a list.
        BaseDispatcher.Mapper forecastsMapper = (data, pattern, action) -> {
            BaseWeatherStationData.Builder builder = ((BaseWeatherStationData) data).toBuilder();
            builder.setForecasts((ImmutableMap) pattern);
            return builder.build();
        };
        // Added after the stations child, so childDispatchers holds stations, forecasts and
        // profile in that order.
        baseDispatcher.childDispatchers.add(new BaseDispatcher.ChildDispatcherItem<>(
                WeatherStationBaseAction.class, forecastsDispatcher, forecastsReducer, forecastsMapper));
        forecastsDispatcher.parent = baseDispatcher;

        // Only one handler is registered here; it has no received-action counterpart.
        BaseDispatcher profileDispatcher = new SimpleDispatcher<>();
        SetZalleVexProfileActionHandler profileHandler = new SetZalleVexProfileActionHandler(weatherStationApi);
        profileDispatcher.handlers.put(SetZalleVexProfileAction.class.getName(),
                new BaseDispatcher.ActionHandlerItem<>(SetZalleVexProfileAction.class, profileHandler));

        // Picks the ZalleVex targeted by the action out of the known stations
        BaseDispatcher.Reducer profileReducer = (state, actionPattern) -> {
            // The cast expects a ZalleVexBaseAction, the class this child is registered under
            // below.
            ZalleVexBaseAction action = (ZalleVexBaseAction) actionPattern;
            ImmutableList stations = ((BaseWeatherStationData) state).weatherStations();
            ZalleVex zalleVex = null;
            // The first station that matches both the id and the ZalleVex type wins. A station
            // with a matching id but another type is skipped. An empty list or no match throws
            // InvalidActionParametersException instead of returning null.
            for (Object station : stations) {
                // Every element is cast to WeatherStation; an element of another class throws
                // ClassCastException before its id is read.
                WeatherStation weatherStation = (WeatherStation) station;
                // equals is called on the station's id, so a station with a null id throws
                // NullPointerException here.
                if (weatherStation.id().equals(action.stationId) &&
                        weatherStation.type() == DeviceType.ZalleVex) {
                    zalleVex = (ZalleVex) weatherStation;
                    break;
                }
            }
            if (zalleVex == null) {
                throw new InvalidActionParametersException("Invalid ZalleVex deviceId", action);
            }
            return zalleVex;
        };
        // Replaces the station with the action's device id by the updated ZalleVex
        BaseDispatcher.Mapper profileMapper = (data, pattern, actionPattern) -> {
            BaseWeatherStationData stationData = (BaseWeatherStationData) data;
            ZalleVex zalleVex = (ZalleVex) pattern;
            ZalleVexBaseAction action = (ZalleVexBaseAction) actionPattern;
            ImmutableList stations = stationData.weatherStations();
            // Unlike the reducer, this replacement matches on id alone and does not check the
            // type. List order and length are kept: stations [A, B, C] with deviceId B become [A,
            // B', C], where B' is the updated ZalleVex.
            Function function =
                    (device) -> ((WeatherStation) device).id().equals(action.stationId) ? zalleVex : device;
            // Guava's Collections2.transform returns a lazy view, so the function runs when
            // ImmutableList.copyOf reads the elements and builds the new list.
            Collection collection = Collections2.transform(stations, function);
            BaseWeatherStationData.Builder builder = stationData.toBuilder();
            builder.setWeatherStations(ImmutableList.copyOf(collection));
            return builder.build();
        };
        baseDispatcher.childDispatchers.add(new BaseDispatcher.ChildDispatcherItem<>(
                ZalleVexBaseAction.class, profileDispatcher, profileReducer, profileMapper));
        profileDispatcher.parent = baseDispatcher;

        // Only the root is returned; the three children are reachable through its childDispatchers
        // list.
        return baseDispatcher;
    }
}
