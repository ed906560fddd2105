/*
 * Immutable air-quality block of a forecast: scale and gauge limits, the index parameter and
 * data-source enums, a reporting area, two URL strings and the measured data. Unlike the other
 * models here, it is read by the AirQualityDeserializer named in MapperDeserialize rather than
 * through a builder annotation. Code builds instances or derives copies through Builder and
 * toBuilder().
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.base.weatherstation.api.impl.AirQualityDeserializer;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(using = AirQualityDeserializer.class)
public abstract class AirQuality implements Serializable {

  @MapperProperty("maxscale")
  public abstract Integer maxScale();

  @MapperProperty("maxgauge")
  public abstract Integer maxGauge();

  @MapperProperty("paramName")
  public abstract AirQualityParam paramName();

  @MapperProperty("source")
  public abstract AirQualitySource source();

  @MapperProperty("reportingArea")
  public abstract String reportingArea();

  @MapperProperty("hash_url")
  public abstract String hashUrl();

  @MapperProperty("airq_url")
  public abstract String airqUrl();

  /**
   * Unlike the other properties, data() carries no MapperProperty key, and neither does its
   * setter, so it is not tied to a named field the way they are.
   */
  public abstract AirQualityData data();

  public abstract Builder toBuilder();

  public static Builder builder() {
    return new AutoValue_AirQuality.Builder();
  }

  @JsonPOJOBuilder(withPrefix = "")
  public abstract static class Builder {
    @MapperProperty("maxscale")
    public abstract Builder maxScale(Integer maxScale);

    @MapperProperty("maxgauge")
    public abstract Builder maxGauge(Integer maxGauge);

    @MapperProperty("paramName")
    public abstract Builder paramName(AirQualityParam paramName);

    @MapperProperty("source")
    public abstract Builder source(AirQualitySource source);

    @MapperProperty("reportingArea")
    public abstract Builder reportingArea(String reportingArea);

    @MapperProperty("hash_url")
    public abstract Builder hashUrl(String hashUrl);

    @MapperProperty("airq_url")
    public abstract Builder airqUrl(String airqUrl);

    public abstract Builder data(AirQualityData data);

    public abstract AirQuality build();
  }
}
