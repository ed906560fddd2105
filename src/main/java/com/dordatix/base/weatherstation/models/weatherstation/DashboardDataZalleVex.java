/*
 * Abstract value type for a reading with temperature, humidity, CO2, noise, the temperature trend,
 * the maximum and minimum temperature with their times, a health index and the reading time.
 * Unlike the other dashboard reading classes here, its Builder wraps the abstract autoBuild() in a
 * build() that first fills a missing trend or health index with Unknown. build() reads the current
 * values through two builder getters. The mapper fills the concrete Builder named by
 * MapperDeserialize; code uses builder() or toBuilder().
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(builder = AutoValue_DashboardDataZalleVex.Builder.class)
public abstract class DashboardDataZalleVex implements Serializable, DashboardData {

  // Builder

  public static Builder builder() {
    return new AutoValue_DashboardDataZalleVex.Builder();
  }

  public abstract Builder toBuilder();

  @JsonPOJOBuilder(withPrefix = "")
  public static abstract class Builder {

    /**
     * Builder-side getter that build() reads to see whether a health index was set.
     */
    public abstract HealthIdx healthIndex();

    @MapperProperty("Temperature")
    public abstract Builder temperature(Float temperature);

    @MapperProperty("Humidity")
    public abstract Builder humidity(Integer humidity);

    @MapperProperty("CO2")
    public abstract Builder co2(Integer co2);

    @MapperProperty("Noise")
    public abstract Builder noise(Integer noise);

    @MapperProperty("temp_trend")
    public abstract Builder temperatureTrend(DataTrend temperatureTrend);

    public abstract DataTrend temperatureTrend();

    @MapperProperty("max_temp")
    public abstract Builder maxTemperature(Float maxTemperature);

    @MapperProperty("min_temp")
    public abstract Builder minTemperature(Float minTemperature);

    @MapperProperty("date_max_temp")
    public abstract Builder maxTemperatureAt(Long maxTemperatureAt);

    @MapperProperty("date_min_temp")
    public abstract Builder minTemperatureAt(Long minTemperatureAt);

    @MapperProperty("health_idx")
    public abstract Builder healthIndex(HealthIdx healthIdx);

    @MapperProperty("time_utc")
    public abstract Builder timestamp(Long timestamp);

    /**
     * JsonPOJOBuilder's default build method name is build, so deserialization through that
     * annotation runs the defaulting wrapper; calling autoBuild() directly skips the defaults.
     */
    public abstract DashboardDataZalleVex autoBuild();

    // Missing trend and health index default to Unknown
    public DashboardDataZalleVex build() {
      // Only null is replaced, so a value set earlier, including an explicit Unknown, is kept. For
      // example, input with temp_trend "up" and no health_idx yields Up and HealthIdx.Unknown.
      if (temperatureTrend() == null) {
        temperatureTrend(DataTrend.Unknown);
      }
      if (healthIndex() == null) {
        healthIndex(HealthIdx.Unknown);
      }
      // Must come after the defaulting steps so that the new instance sees them; the defaults also
      // stay in this builder for any later build().
      return autoBuild();
    }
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

  @MapperProperty("health_idx")
  public abstract HealthIdx healthIndex();

  @MapperProperty("time_utc")
  @Override
  public abstract Long timestamp();
}
