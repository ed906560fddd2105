/*
 * Immutable value holding a list of weather stations and a map of forecasts keyed by string, with
 * a mutable Builder for creating and copying it. A Builder starts empty from
 * BaseWeatherStationData.builder() or is seeded from an existing value by toBuilder(). Its setters
 * replace properties one at a time, and build() checks that neither is null before passing both to
 * the constructor. equals and hashCode depend on both properties, so two instances with equal
 * contents behave as the same key in hash-based collections.
 */
package com.dordatix.base.weatherstation.peltavan.models;

import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

final class AutoValue_BaseWeatherStationData extends BaseWeatherStationData {

  public final ImmutableList<WeatherStation> weatherStations;

  public final ImmutableMap<String, Forecast> forecasts;

  /**
   * Stores the references as given with no null checks; null rejection happens only in the
   * Builder's setters and build().
   */
  public AutoValue_BaseWeatherStationData(
      ImmutableList<WeatherStation> weatherStations,
      ImmutableMap<String, Forecast> forecasts) {
    this.weatherStations = weatherStations;
    this.forecasts = forecasts;
  }

  @Override
  public final ImmutableList<WeatherStation> weatherStations() {
    return weatherStations;
  }

  @Override
  public final ImmutableMap<String, Forecast> forecasts() {
    return forecasts;
  }

  @Override
  public final String toString() {
    // For empty collections this prints BaseWeatherStationData{weatherStations=[], forecasts={}}.
    return "BaseWeatherStationData{"
        + "weatherStations=" + weatherStations + ", "
        + "forecasts=" + forecasts
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any BaseWeatherStationData is accepted, and the other side is read through its accessors, so
    // comparison works against any implementation of the abstract class.
    if (o instanceof BaseWeatherStationData) {
      BaseWeatherStationData that = (BaseWeatherStationData) o;
      return this.weatherStations.equals(that.weatherStations())
          && this.forecasts.equals(that.forecasts());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one property's hash, with int overflow
    // wrapping silently; for an empty station list (hash 1), the first two steps give 1000003 ^ 1
    // = 1000002.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= weatherStations.hashCode();
    h$ *= 1000003;
    h$ ^= forecasts.hashCode();
    return h$;
  }

  @Override
  public final BaseWeatherStationData.Builder toBuilder() {
    return new AutoValue_BaseWeatherStationData.Builder(this);
  }

  public static final class Builder extends BaseWeatherStationData.Builder {
    /**
     * These fields have no initializers, so values written through the setters while the
     * superclass constructor runs are not reset afterwards.
     */
    public ImmutableList<WeatherStation> weatherStations;
    public ImmutableMap<String, Forecast> forecasts;
    public Builder() {
    }
    /**
     * The superclass constructor runs first and installs empty defaults, then both properties are
     * overwritten with the source's values.
     */
    public Builder(BaseWeatherStationData source) {
      this.weatherStations = source.weatherStations();
      this.forecasts = source.forecasts();
    }
    @Override
    public final BaseWeatherStationData.Builder setWeatherStations(ImmutableList<WeatherStation> weatherStations) {
      if (weatherStations == null) {
        throw new NullPointerException("Null weatherStations");
      }
      this.weatherStations = weatherStations;
      return this;
    }
    @Override
    public final BaseWeatherStationData.Builder setForecasts(ImmutableMap<String, Forecast> forecasts) {
      if (forecasts == null) {
        throw new NullPointerException("Null forecasts");
      }
      this.forecasts = forecasts;
      return this;
    }
    @Override
    public final BaseWeatherStationData build() {
      // Each null property adds its name with a leading space, so one exception lists every
      // missing one, for example "Missing required properties: forecasts".
      String missing = "";
      if (this.weatherStations == null) {
        missing += " weatherStations";
      }
      if (this.forecasts == null) {
        missing += " forecasts";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_BaseWeatherStationData(
          this.weatherStations,
          this.forecasts);
    }
  }

}
