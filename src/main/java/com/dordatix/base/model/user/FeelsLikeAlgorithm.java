/*
 * Feels-like choices, each tied to a fixed int code: Humidex 0, HeatIndex 1, Unknown -1. toString
 * prints that code instead of the name, and value() returns it boxed.
 */
package com.dordatix.base.model.user;

import com.dordatix.mapper.EnumValue;

public enum  FeelsLikeAlgorithm implements EnumValue {
  FeelsLikeAlgorithmHumidex(0),
  FeelsLikeAlgorithmHeatIndex(1),
  Unknown(-1);

  private final int code;

  FeelsLikeAlgorithm(final int newCode) {
    this.code = newCode;
  }

  @Override
  public String toString() {
    return Integer.toString(code);
  }

  @Override
  public Object value() {
    return code;
  }
}
