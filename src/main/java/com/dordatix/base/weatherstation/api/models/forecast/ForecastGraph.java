/*
 * Abstract graph type exposing three lists of ForecastGraphItem points under the keys rain,
 * rain_proba and temperature, with the input builder pinned to AutoValue_ForecastGraph.Builder.
 * builder() gives an empty builder, and toBuilder() gives one pre-filled from an instance. The
 * nested Builder repeats the keys on its setters.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(builder = AutoValue_ForecastGraph.Builder.class)
public abstract class ForecastGraph implements Serializable {

  @MapperProperty("rain")
  public abstract ImmutableList<ForecastGraphItem> rain();

  @MapperProperty("rain_proba")
  public abstract ImmutableList<ForecastGraphItem> rainProbability();

  @MapperProperty("temperature")
  public abstract ImmutableList<ForecastGraphItem> temperature();

  public abstract Builder toBuilder();

  public static Builder builder() {
    return new AutoValue_ForecastGraph.Builder();
  }

  /**
   * An empty prefix lets Jackson call setters such as rainProbability(...) directly while
   * building.
   */
  @JsonPOJOBuilder(withPrefix = "")
  public abstract static class Builder {

    @MapperProperty("rain")
    public abstract Builder rain(ImmutableList<ForecastGraphItem> rain);

    @MapperProperty("rain_proba")
    public abstract Builder rainProbability(ImmutableList<ForecastGraphItem> rainProbability);

    @MapperProperty("temperature")
    public abstract Builder temperature(ImmutableList<ForecastGraphItem> temperature);

    public abstract ForecastGraph build();
  }
}
