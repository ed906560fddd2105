/*
 * Abstract value type for a rain gauge reading, holding the latest rain amount, the one-hour and
 * 24-hour sums, and the reading time. The mapper fills the concrete Builder named by
 * MapperDeserialize through the keyed setters.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

/**
 * The named Builder's build() hands its fields to the constructor without checks, so any key
 * missing from the input leaves that accessor returning null.
 */
@MapperDeserialize(builder = AutoValue_DashboardDataRainGauge.Builder.class)
public abstract class DashboardDataRainGauge implements Serializable, DashboardData {

  // Builder

  public static Builder builder() {
    return new AutoValue_DashboardDataRainGauge.Builder();
  }

  public abstract Builder toBuilder();

  @JsonPOJOBuilder(withPrefix = "")
  public static abstract class Builder {

    @MapperProperty("Rain")
    public abstract Builder rain(Float rain);

    @MapperProperty("sum_rain_1")
    public abstract Builder rainSum1h(Float sumRain1h);

    @MapperProperty("sum_rain_24")
    public abstract Builder rainSum24h(Float sumRain24h);

    @MapperProperty("time_utc")
    public abstract Builder timestamp(Long timestamp);

    public abstract DashboardDataRainGauge build();
  }

  // Accessor

  @MapperProperty("Rain")
  public abstract Float rain();

  @MapperProperty("sum_rain_1")
  public abstract Float rainSum1h();

  @MapperProperty("sum_rain_24")
  public abstract Float rainSum24h();

  @MapperProperty("time_utc")
  @Override
  public abstract Long timestamp();
}
