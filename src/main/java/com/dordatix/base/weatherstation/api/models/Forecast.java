/*
 * Immutable value type holding one forecast reading for a station: city and station names, several
 * Long timestamps, the current symbol, temperature and wind, plus a list of days, graph data and
 * an air-quality block. Instances are made only through the nested Builder, which the
 * MapperDeserialize annotation also names, so deserialization and hand-written code take the same
 * path: set properties one by one, then call build(). Each MapperProperty key appears twice, on
 * the accessor and on the matching builder setter, and both copies must stay identical for a field
 * to be read and written under the same name.
 */
package com.dordatix.base.weatherstation.api.models;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.base.weatherstation.api.models.forecast.AirQuality;
import com.dordatix.base.weatherstation.api.models.forecast.ForecastDay;
import com.dordatix.base.weatherstation.api.models.forecast.ForecastGraph;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

/**
 * The deserializer creates the builder class named here instead of this abstract class. Any
 * property added to Forecast therefore also needs its setter in Builder, under the same
 * MapperProperty key.
 */
@MapperDeserialize(builder = AutoValue_Forecast.Builder.class)
public abstract class Forecast implements Serializable {

  @MapperProperty("cityname")
  public abstract String cityName();

  @MapperProperty("stationname")
  public abstract String stationName();

  @MapperProperty("last_time_ask")
  public abstract Long lastAskAt();

  @MapperProperty("time_day_begin")
  public abstract Long dayBeginAt();

  @MapperProperty("time_day_end")
  public abstract Long dayEndAt();

  @MapperProperty("time_current")
  public abstract Long timestamp();

  @MapperProperty("time_current_symbol")
  public abstract Long timestampSymbol();

  @MapperProperty("current_temp_time")
  public abstract Long timestampTemperature();

  @MapperProperty("current_symbol")
  public abstract String currentSymbol();

  @MapperProperty("current_temp")
  public abstract Float temperature();

  @MapperProperty("current_windstrength")
  public abstract Integer windStrength();

  @MapperProperty("current_windgust")
  public abstract Integer windGust();

  @MapperProperty("forecastDays")
  public abstract ImmutableList<ForecastDay> forecastDays();

  @MapperProperty("forecastGraphs")
  public abstract ForecastGraph forecastGraphs();

  @MapperProperty("airqdata")
  public abstract AirQuality airQuality();

  /**
   * Returns a builder already filled with this instance's values. The accessors have no setters,
   * so this is the way to derive a changed copy.
   */
  public abstract Builder toBuilder();

  public static Builder builder() {
    return new AutoValue_Forecast.Builder();
  }

  /**
   * withPrefix = "" tells Jackson that the setters are named exactly like the properties, as in
   * cityName(...) rather than withCityName(...). That is why each setter mirrors its accessor's
   * name.
   */
  @JsonPOJOBuilder(withPrefix = "")
  public abstract static class Builder {
    @MapperProperty("cityname")
    public abstract Builder cityName(String cityName);

    @MapperProperty("stationname")
    public abstract Builder stationName(String stationName);

    @MapperProperty("last_time_ask")
    public abstract Builder lastAskAt(Long lastAskAt);

    @MapperProperty("time_day_begin")
    public abstract Builder dayBeginAt(Long dayBeginAt);

    @MapperProperty("time_day_end")
    public abstract Builder dayEndAt(Long dayEndAt);

    @MapperProperty("time_current")
    public abstract Builder timestamp(Long timestamp);

    @MapperProperty("time_current_symbol")
    public abstract Builder timestampSymbol(Long timestampSymbol);

    @MapperProperty("current_temp_time")
    public abstract Builder timestampTemperature(Long timestampTemperature);

    @MapperProperty("current_symbol")
    public abstract Builder currentSymbol(String currentSymbol);

    @MapperProperty("current_temp")
    public abstract Builder temperature(Float temperature);

    @MapperProperty("current_windstrength")
    public abstract Builder windStrength(Integer windStrength);

    @MapperProperty("current_windgust")
    public abstract Builder windGust(Integer windGust);

    @MapperProperty("forecastDays")
    public abstract Builder forecastDays(ImmutableList<ForecastDay> forecastDays);

    @MapperProperty("forecastGraphs")
    public abstract Builder forecastGraphs(ForecastGraph forecastGraph);

    @MapperProperty("airqdata")
    public abstract Builder airQuality(AirQuality airQuality);

    public abstract Forecast build();
  }
}
