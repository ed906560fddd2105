/*
 * Abstract contract for the station-and-forecast value: callers get a Builder from builder() or
 * toBuilder(), set the properties they need and call build(), and any property left unset keeps
 * its empty default.
 */
package com.dordatix.base.weatherstation.peltavan.models;

import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

public abstract class BaseWeatherStationData {

    public abstract ImmutableList<WeatherStation> weatherStations();

    public abstract ImmutableMap<String, Forecast> forecasts();

    public static Builder builder() {
        return new AutoValue_BaseWeatherStationData.Builder();
    }

    public abstract BaseWeatherStationData.Builder toBuilder();

    public abstract static class Builder {

        // Both properties default to empty collections
        public Builder() {
            // These calls dispatch to the subclass's overriding setters, which assign subclass
            // fields that are not reinitialized once the subclass constructor body runs.
            setWeatherStations(ImmutableList.<WeatherStation>of());
            setForecasts(ImmutableMap.<String, Forecast>of());
        }

        public abstract Builder setWeatherStations(ImmutableList<WeatherStation> weatherStations);

        public abstract Builder setForecasts(ImmutableMap<String, Forecast> forecasts);

        public abstract BaseWeatherStationData build();

    }
}
