/*
 * Unit systems mapped to int codes: Metric 0, Imperial 1, Unknown -1. toString prints the code,
 * and value() returns it boxed.
 */
package com.dordatix.base.model.user;

import com.dordatix.mapper.EnumValue;

public enum  Unit implements EnumValue {
  Metric(0),
  Imperial(1),
  Unknown(-1);

  private final int code;

  Unit(final int newCode) {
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
