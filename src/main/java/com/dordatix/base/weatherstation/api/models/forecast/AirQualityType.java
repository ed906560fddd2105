/*
 * Enum of air-quality index types keyed by the strings the mapper uses. fromValue matches
 * case-insensitively, so "3P" gives ThreeP, while null or unknown text gives Unknown.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

public enum AirQualityType {
  Bg("bg_idx"),
  Other("other_idx"),
  Road("road_idx"),
  Home("home"),
  ThreeP("3p"),
  Unknown("");

  private final String value;

  AirQualityType(String value) {
    this.value = value;
  }

  @MapperCreator
  public static AirQualityType fromValue(String value) {
    for (AirQualityType type : AirQualityType.values()) {
      if (type.value.equalsIgnoreCase(value)) {
        return type;
      }
    }
    return Unknown;
  }

  @MapperValue
  public String value() {
    return value;
  }

  @Override
  public String toString() {
    return value;
  }
}
