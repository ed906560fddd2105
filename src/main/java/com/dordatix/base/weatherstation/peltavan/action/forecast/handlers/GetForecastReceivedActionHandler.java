/*
 * Merges one station's forecast into the immutable forecast map: it copies the map, inserts or
 * replaces the entry, and builds a new map.
 */
package com.dordatix.base.weatherstation.peltavan.action.forecast.handlers;

import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.base.weatherstation.peltavan.action.forecast.actions.GetForecastReceivedAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;

public class GetForecastReceivedActionHandler implements ActionHandler<ImmutableMap<String, Forecast>, GetForecastReceivedAction> {

    @Override
    public final ActionResult handle(final Dispatcher<?> dispatcher,
                                final ImmutableMap<String, Forecast> currentWeatherForecastMap,
                                final GetForecastReceivedAction action,
                                final Action<?> completedAction) {

        // Update the station forecast map with new weather forecast
        final Map<String, Forecast> newWeatherForecastMap = new HashMap<>(currentWeatherForecastMap);
        // Replaces any forecast already stored for the same station id, so {A:f1} plus an action
        // for A with f2 becomes {A:f2}.
        newWeatherForecastMap.put(action.stationId, action.forecast);
        // Guava's ImmutableMap rejects null keys and values, so a null station id or forecast
        // fails here; the entry order follows the HashMap.
        ImmutableMap<String, Forecast> finalWeatherForecastMap = ImmutableMap.<String, Forecast>builder().putAll(newWeatherForecastMap).build();

        return new ActionResult<ImmutableMap<String, Forecast>>(finalWeatherForecastMap);
    }
}
