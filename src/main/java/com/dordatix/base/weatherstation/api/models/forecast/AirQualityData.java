/*
 * Immutable pair of a Long start time, keyed "beg_time", and a list of AirQualityDataItem
 * readings. The mapper deserializes it through the generated builder named in MapperDeserialize.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(builder = AutoValue_AirQualityData.Builder.class)
public abstract class AirQualityData implements Serializable {

  @MapperProperty("beg_time")
  public abstract Long beginAt();

  /**
   * items has no MapperProperty key on either the accessor or its setter, unlike beginAt.
   */
  public abstract ImmutableList<AirQualityDataItem> items();

  public abstract Builder toBuilder();

  public static Builder builder() {
    return new AutoValue_AirQualityData.Builder();
  }

  @JsonPOJOBuilder(withPrefix = "")
  public abstract static class Builder {
    @MapperProperty("beg_time")
    public abstract Builder beginAt(Long beginAt);

    public abstract Builder items(ImmutableList<AirQualityDataItem> items);

    public abstract AirQualityData build();
  }
}
