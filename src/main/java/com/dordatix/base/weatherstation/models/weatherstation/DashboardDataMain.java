/*
 * Abstract value type for a main station reading: temperature, humidity, CO2, noise, pressure and
 * absolute pressure, and trends for temperature and pressure. It also holds the maximum and
 * minimum temperature with their times, and the reading time. MapperDeserialize names the concrete
 * Builder, so the mapper fills it through the abstract setters under their MapperProperty keys,
 * while code uses builder() or toBuilder(). Every key is declared on both the setter and the
 * accessor, and the two copies must stay equal.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(builder = AutoValue_DashboardDataMain.Builder.class)
public abstract class DashboardDataMain implements Serializable, DashboardData {

  // Builder

  public static Builder builder() {
    return new AutoValue_DashboardDataMain.Builder();
  }

  public abstract Builder toBuilder();

  /**
   * With an empty prefix, Jackson looks for setters named exactly after each property, such as
   * pressure(...).
   */
  @JsonPOJOBuilder(withPrefix = "")
  public static abstract class Builder {

    @MapperProperty("Temperature")
    public abstract Builder temperature(Float temperature);

    @MapperProperty("Humidity")
    public abstract Builder humidity(Integer humidity);

    @MapperProperty("CO2")
    public abstract Builder co2(Integer co2);

    @MapperProperty("Noise")
    public abstract Builder noise(Integer noise);

    @MapperProperty("Pressure")
    public abstract Builder pressure(Float pressure);

    @MapperProperty("AbsolutePressure")
    public abstract Builder absolutePressure(Float absolutePressure);

    /**
     * Both trend setters take DataTrend, whose MapperCreator factory turns strings such as "UP" or
     * "down" into constants. An unmatched string becomes Unknown, but no default is applied when
     * the key is absent.
     */
    @MapperProperty("temp_trend")
    public abstract Builder temperatureTrend(DataTrend temperatureTrend);

    @MapperProperty("pressure_trend")
    public abstract Builder pressureTrend(DataTrend pressureTrend);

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
     * No wrapper runs before this, so missing fields, trends included, are not defaulted.
     */
    public abstract DashboardDataMain build();
  }

  // Accessor

  @MapperProperty("Temperature")
  public abstract Float temperature();

  @MapperProperty("Humidity")
  public abstract Integer humidity();

  @MapperProperty("CO2")
  public abstract Integer co2();

  @MapperProperty("Noise")
  public abstract Integer noise();

  @MapperProperty("Pressure")
  public abstract Float pressure();

  @MapperProperty("AbsolutePressure")
  public abstract Float absolutePressure();

  @MapperProperty("temp_trend")
  public abstract DataTrend temperatureTrend();

  @MapperProperty("pressure_trend")
  public abstract DataTrend pressureTrend();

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
