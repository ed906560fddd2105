/*
 * Abstract value type for an indoor module reading: temperature, humidity, CO2, the temperature
 * trend, the maximum and minimum temperature with their times, and the reading time.
 * MapperDeserialize points the mapper at the concrete Builder, which is filled through the keyed
 * abstract setters. Code builds instances through builder(), or edits a copy through toBuilder().
 * Keys appear on both setter and accessor and must agree.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(builder = AutoValue_DashboardDataIndoorModule.Builder.class)
public abstract class DashboardDataIndoorModule implements Serializable, DashboardData {

  // Builder

  public static Builder builder() {
    return new AutoValue_DashboardDataIndoorModule.Builder();
  }

  public abstract Builder toBuilder();

  /**
   * An empty prefix lets Jackson match setters named after the property, such as temperature(...),
   * with no with prefix.
   */
  @JsonPOJOBuilder(withPrefix = "")
  public static abstract class Builder {

    @MapperProperty("Temperature")
    public abstract Builder temperature(Float temperature);

    @MapperProperty("Humidity")
    public abstract Builder humidity(Integer humidity);

    @MapperProperty("CO2")
    public abstract Builder co2(Integer co2);

    /**
     * Unlike DashboardDataZalleVex, this builder puts no default in place of a missing
     * temp_trend. An unrecognised string still becomes DataTrend.Unknown.
     */
    @MapperProperty("temp_trend")
    public abstract Builder temperatureTrend(DataTrend temperatureTrend);

    @MapperProperty("max_temp")
    public abstract Builder maxTemperature(Float maxTemperature);

    @MapperProperty("min_temp")
    public abstract Builder minTemperature(Float minTemperature);

    @MapperProperty("date_max_temp")
    public abstract Builder maxTemperatureAt(Long maxTemperatureAt);

    @MapperProperty("date_min_temp")
    public abstract Builder minTemperatureAt(Long minTemperatureAt);

    @MapperProperty("time_utc")
    public abstract Builder timestamp(Long timestamp);

    /**
     * Abstract, with no wrapper around it, so nothing is defaulted or validated before the
     * instance is made.
     */
    public abstract DashboardDataIndoorModule build();
  }

  // Accessor

  @MapperProperty("Temperature")
  public abstract Float temperature();

  @MapperProperty("Humidity")
  public abstract Integer humidity();

  @MapperProperty("CO2")
  public abstract Integer co2();

  /**
   * Can return null, so check for null before calling value() on the result.
   */
  @MapperProperty("temp_trend")
  public abstract DataTrend temperatureTrend();

  @MapperProperty("max_temp")
  public abstract Float maxTemperature();

  @MapperProperty("date_max_temp")
  public abstract Long maxTemperatureAt();

  @MapperProperty("min_temp")
  public abstract Float minTemperature();

  @MapperProperty("date_min_temp")
  public abstract Long minTemperatureAt();

  @MapperProperty("time_utc")
  @Override
  public abstract Long timestamp();
}
