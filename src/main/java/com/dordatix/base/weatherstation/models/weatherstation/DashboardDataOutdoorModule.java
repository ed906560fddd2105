/*
 * Abstract value type for an outdoor module reading: temperature, humidity, the temperature trend,
 * the maximum and minimum temperature with their times, and the reading time. The mapper fills the
 * concrete Builder named by MapperDeserialize through the abstract setters under their
 * MapperProperty keys. Code creates instances with builder() or copies them with toBuilder(). Each
 * key sits on both the setter and the accessor and must match.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(builder = AutoValue_DashboardDataOutdoorModule.Builder.class)
public abstract class DashboardDataOutdoorModule implements Serializable, DashboardData {

  // Builder

  public static Builder builder() {
    return new AutoValue_DashboardDataOutdoorModule.Builder();
  }

  public abstract Builder toBuilder();

  /**
   * An empty prefix means Jackson matches setters named after the property, such as humidity(...).
   */
  @JsonPOJOBuilder(withPrefix = "")
  public static abstract class Builder {

    @MapperProperty("Temperature")
    public abstract Builder temperature(Float temperature);

    @MapperProperty("Humidity")
    public abstract Builder humidity(Integer humidity);

    /**
     * Unlike DashboardDataZalleVex, no default replaces a missing temp_trend here.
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
     * Applies no defaults, so temperatureTrend() can return null on a built instance.
     */
    public abstract DashboardDataOutdoorModule build();
  }

  // Accessor

  @MapperProperty("Temperature")
  public abstract Float temperature();

  @MapperProperty("Humidity")
  public abstract Integer humidity();

  /**
   * Check for null before calling value() on the returned trend.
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
