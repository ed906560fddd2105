/*
 * Enum of air-quality index parameters, each bound to the string the mapper reads and writes:
 * fromValue turns incoming text into a constant, and value() emits it back.
 * getAirQualityIntegerValue then combines the parameter with an index number to pick one of the
 * NAAirQType integer codes.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

public enum AirQualityParam {

  Caqi("CAQI"),
  Aqi("AQI"),
  Unknown("");

  private final String value;
  public static final int NAAirQTypeAirNowAQI = 0;
  public static final int NAAirQTypeMACC = 1;
  public static final int NAAirQTypeCiteAir = 2;
  public static final int NAAirQTypeCasAQHI = 3;
  public static final int NAAirQTypeUnknown = 4;

  AirQualityParam(String value) {
    this.value = value;
  }

  @MapperCreator
  public static AirQualityParam fromValue(String value) {
    for (AirQualityParam param : AirQualityParam.values()) {
      if (param.value.equalsIgnoreCase(value)) {
        return param;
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

  /**
   * Maps this parameter and the given index value to one of the NAAirQType constants.
   * @return the matching NAAirQType constant
   */
  public int getAirQualityIntegerValue(Integer value) {
    // toString() returns value, so these comparisons amount to checking which constant this is.
    // The switch unboxes value, so it must be non-null for Caqi and Aqi, while Unknown returns
    // without reading it. Examples: Caqi with 1 gives NAAirQTypeCiteAir (2), Caqi with 5 gives
    // NAAirQTypeUnknown (4), and Aqi with any number gives NAAirQTypeAirNowAQI (0).
    if (Caqi.toString().equals(this.value)) {
      // CAQI
      switch (value) {
        case 0:
          return NAAirQTypeMACC;
        case 1:
          return NAAirQTypeCiteAir;
        default:
          return NAAirQTypeUnknown;
      }
    } else if (Aqi.toString().equals(this.value)) {
      switch (value) {
        default:
          return NAAirQTypeAirNowAQI;
      }
    } else {
      // type unknown : airqualitytype doesn't exist
      return NAAirQTypeUnknown;
    }
  }
}
