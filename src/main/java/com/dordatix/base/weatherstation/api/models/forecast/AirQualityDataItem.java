/*
 * Immutable single air-quality reading made of an index type, an Integer value, a constituent
 * string and a message. No accessor or setter carries a MapperProperty key, so with the empty
 * setter prefix the setter names type, value, constituent and msg are the only property names
 * declared.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.utils.mapper.MapperDeserialize;

import java.io.Serializable;

@MapperDeserialize(builder = AutoValue_AirQualityDataItem.Builder.class)
public abstract class AirQualityDataItem implements Serializable {

  public abstract AirQualityType type();

  public abstract Integer value();

  public abstract String constituent();

  public abstract String msg();

  public abstract Builder toBuilder();

  public static Builder builder() {
    return new AutoValue_AirQualityDataItem.Builder();
  }

  @JsonPOJOBuilder(withPrefix = "")
  public abstract static class Builder {
    public abstract Builder type(AirQualityType type);

    public abstract Builder value(Integer value);

    public abstract Builder constituent(String constituent);

    public abstract Builder msg(String msg);

    public abstract AirQualityDataItem build();
  }
}
