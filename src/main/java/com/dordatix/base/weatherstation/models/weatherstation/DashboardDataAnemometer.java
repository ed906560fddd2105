/*
 * Abstract value type for an anemometer reading: current wind and gust strength and angle, the
 * maximum wind with its angle and time, a list of past wind samples, and the reading time.
 * MapperDeserialize names the concrete Builder, so the mapper fills it through the abstract
 * setters under their MapperProperty keys. Code makes instances with builder(), or edits a copy
 * through toBuilder(). Each key is written on both the setter and the accessor, and the two must
 * match.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperDeserialize(builder = AutoValue_DashboardDataAnemometer.Builder.class)
public abstract class DashboardDataAnemometer implements Serializable, DashboardData {

  // Builder

  public static Builder builder() {
    return new AutoValue_DashboardDataAnemometer.Builder();
  }

  /**
   * With an empty prefix, Jackson expects setters named after the property itself, such as
   * windStrength(...), rather than withWindStrength(...).
   */
  @JsonPOJOBuilder(withPrefix = "")
  public static abstract class Builder {

    @MapperProperty("WindStrength")
    public abstract Builder windStrength(Integer windStrength);

    @MapperProperty("WindAngle")
    public abstract Builder windAngle(Integer windAngle);

    @MapperProperty("GustStrength")
    public abstract Builder gustStrength(Integer gustStrength);

    @MapperProperty("GustAngle")
    public abstract Builder gustAngle(Integer gustAngle);

    @MapperProperty("max_wind_str")
    public abstract Builder maxWindStrength(Integer maxWindStrength);

    @MapperProperty("max_wind_angle")
    public abstract Builder maxWindAngle(Integer maxWindAngle);

    @MapperProperty("date_max_wind_str")
    public abstract Builder maxWindStrengthAt(Long maxWindStrengthAt);

    /**
     * Takes an ImmutableList, so a caller holding another kind of List has to copy it first, for
     * example with ImmutableList.copyOf.
     */
    @MapperProperty("WindHistoric")
    public abstract Builder windHistoric(ImmutableList<WindHistoricItem> windHistoric);

    @MapperProperty("time_utc")
    public abstract Builder timestamp(Long timestamp);

    public abstract DashboardDataAnemometer build();
  }

  // Accessors

  public abstract Builder toBuilder();

  @MapperProperty("WindStrength")
  public abstract Integer windStrength();

  @MapperProperty("WindAngle")
  public abstract Integer windAngle();

  @MapperProperty("GustStrength")
  public abstract Integer gustStrength();

  @MapperProperty("GustAngle")
  public abstract Integer gustAngle();

  @MapperProperty("max_wind_str")
  public abstract Integer maxWindStrength();

  @MapperProperty("max_wind_angle")
  public abstract Integer maxWindAngle();

  @MapperProperty("date_max_wind_str")
  public abstract Long maxWindStrengthAt();

  @MapperProperty("WindHistoric")
  public abstract ImmutableList<WindHistoricItem> windHistoric();

  @MapperProperty("time_utc")
  @Override
  public abstract Long timestamp();
}
