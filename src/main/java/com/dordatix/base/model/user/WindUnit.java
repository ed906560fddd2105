/*
 * Wind speed units with fixed int codes 0 to 4 in declaration order, plus -1 for Unknown. toString
 * prints the code rather than the name, and value() returns it.
 */
package com.dordatix.base.model.user;

import com.dordatix.mapper.EnumValue;

public enum  WindUnit implements EnumValue {
  KpH(0),
  MpH(1),
  MS(2),
  Beaufort(3),
  Knot(4),
  Unknown(-1);

  private final int code;

  WindUnit(final int newCode) {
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
