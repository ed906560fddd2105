/*
 * Enum of air-quality data sources tied to the strings the mapper reads and writes. fromValue
 * parses text case-insensitively, falling back to Unknown for null or unmatched input, and
 * getIntegerValue converts a constant to one of the SourceType integer codes.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

import java.util.Objects;

public enum AirQualitySource {
  Macc("macc"),
  CiteAir("citeair"),
  EpaForecast("epa_forecast"),
  EpaObserved("epa_observed"),
  Unknown("");

  private final String value;

  public static final int SourceTypeMACC = 0;
  public static final int SourceTypeCiteAir = 1;
  public static final int SourceTypeEPAForecast = 2;
  public static final int SourceTypeEPAObserved = 3;
  public static final int SourceTypeUnknown = 4;

  AirQualitySource(String value) {
    this.value = value;
  }

  @MapperCreator
  public static AirQualitySource fromValue(String value) {
    for (AirQualitySource source : AirQualitySource.values()) {
      if (source.value.equalsIgnoreCase(value)) {
        return source;
      }
    }
    return Unknown;
  }

  @MapperValue
  public String value() {
    return value;
  }

  /**
   * Compares this.value with each constant's toString(), which is its value, so each constant gets
   * its own code: Macc 0, CiteAir 1, EpaForecast 2, EpaObserved 3 and Unknown 4. The codes come
   * from the fixed SourceType fields, not from ordinal(), so reordering the constants leaves them
   * unchanged.
   */
  public int getIntegerValue() {
    int type;

    if (Macc.toString().equals(this.value)) {
      type = SourceTypeMACC;
    } else if (CiteAir.toString().equals(this.value)) {
      type = SourceTypeCiteAir;
    } else if (EpaForecast.toString().equals(this.value)) {
      type = SourceTypeEPAForecast;
    } else if (EpaObserved.toString().equals(this.value)) {
      type = SourceTypeEPAObserved;
    } else {
      type = SourceTypeUnknown;
    }

    Objects.toString(CiteAir);

    return type;
  }

  @Override
  public String toString() {
    return value;
  }
}
