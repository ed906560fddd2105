/*
 * Maps the profile choices all, baby and asthma to and from their lowercase text form for the
 * mapper.
 */
package com.dordatix.base.weatherstation.models.zallevex;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

public enum ZalleVexProfile {
  All("all"),
  Baby("baby"),
  Asthma("asthma");

  private final String value;

  ZalleVexProfile(String value) {
    this.value = value;
  }

  @MapperCreator
  public static ZalleVexProfile fromValue(String value) {
    // Matches ignoring case, so "BABY" gives Baby; null or unknown text falls back to All rather
    // than failing.
    for (ZalleVexProfile b : ZalleVexProfile.values()) {
      if (b.value.equalsIgnoreCase(value)) {
        return b;
      }
    }
    return All;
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
