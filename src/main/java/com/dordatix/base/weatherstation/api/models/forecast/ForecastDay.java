/*
 * Abstract daily forecast type whose twelve accessors each carry a MapperProperty key, such as
 * day_ts or windgust. Its MapperDeserialize annotation points input reading at
 * AutoValue_ForecastDay.Builder. Instances come from builder() or toBuilder(), and the type
 * implements Serializable so a built day can go through Java serialization. The nested Builder
 * repeats the same keys on its setters, so accessor and setter keys must stay in step.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

/**
 * If the builder class named here changes, builder() must change too, since it instantiates the
 * same class.
 */
@MapperDeserialize(builder = AutoValue_ForecastDay.Builder.class)
public abstract class ForecastDay implements Serializable {

  @MapperProperty("day_ts")
  public abstract Long dayTimestamp();

  @MapperProperty("min_temp")
  public abstract Float minTemperature();

  @MapperProperty("max_temp")
  public abstract Float maxTemperature();

  @MapperProperty("weather_symbol_night")
  public abstract String symbolNight();

  @MapperProperty("sunset")
  public abstract Long sunsetAt();

  @MapperProperty("sunrise")
  public abstract Long sunriseAt();

  @MapperProperty("sun")
  public abstract Float sun();

  @MapperProperty("rain")
  public abstract Float rain();

  @MapperProperty("uv")
  public abstract Float uv();

  @MapperProperty("windgust")
  public abstract Float windGust();

  @MapperProperty("windangle")
  public abstract Float windAngle();

  @MapperProperty("weather_symbol_day")
  public abstract String symbolDay();

  public abstract Builder toBuilder();

  public static Builder builder() {
    return new AutoValue_ForecastDay.Builder();
  }

  /**
   * An empty prefix tells Jackson that the setters are named after the properties themselves, such
   * as rain(...), rather than withRain(...).
   */
  @JsonPOJOBuilder(withPrefix = "")
  public abstract static class Builder {

    @MapperProperty("day_ts")
    public abstract Builder dayTimestamp(Long dayTimestamp);

    @MapperProperty("min_temp")
    public abstract Builder minTemperature(Float minTemperature);

    @MapperProperty("max_temp")
    public abstract Builder maxTemperature(Float maxTemperature);

    @MapperProperty("weather_symbol_night")
    public abstract Builder symbolNight(String symbolNight);

    @MapperProperty("sunset")
    public abstract Builder sunsetAt(Long sunsetAt);

    @MapperProperty("sunrise")
    public abstract Builder sunriseAt(Long sunriseAt);

    @MapperProperty("sun")
    public abstract Builder sun(Float sun);

    @MapperProperty("rain")
    public abstract Builder rain(Float rain);

    @MapperProperty("uv")
    public abstract Builder uv(Float uv);

    @MapperProperty("windgust")
    public abstract Builder windGust(Float windGust);

    @MapperProperty("windangle")
    public abstract Builder windAngle(Float windAngle);

    @MapperProperty("weather_symbol_day")
    public abstract Builder symbolDay(String symbolDay);

    /**
     * Finishes the chain. The concrete builder requires no fields, so this returns even when
     * nothing was set.
     */
    public abstract ForecastDay build();

  }
}
