/*
 * Pressure units, each with a fixed int code: MBar 0, InHg 1, MmHg 2, Unknown -1. toString prints
 * the code, and value() returns it boxed.
 */
package com.dordatix.base.model.user;

import com.dordatix.mapper.EnumValue;

public enum  PressureUnit implements EnumValue {
  MBar(0),
  InHg(1),
  MmHg (2),
  Unknown(-1);

  private final int code;

  PressureUnit(final int newCode) {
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
