/*
 * Immutable value class behind FirmwareInfo that holds one nullable firmware URL string. It has
 * value-based equals and hashCode and a nested Builder.
 */
package com.dordatix.device.impl;

final class AutoValue_FirmwareInfo extends FirmwareInfo {

  public final String fwUrl;

  public AutoValue_FirmwareInfo(
      String fwUrl) {
    this.fwUrl = fwUrl;
  }

  @Override
  public final String getFwUrl() {
    return fwUrl;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FirmwareInfo) {
      FirmwareInfo that = (FirmwareInfo) o;
      // Compares with any FirmwareInfo through getFwUrl, and two null URLs count as equal.
      return (this.fwUrl == null ? that.getFwUrl() == null : this.fwUrl.equals(that.getFwUrl()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null URL yields 1000003; otherwise the result is 1000003 ^ fwUrl.hashCode().
    h ^= (fwUrl == null) ? 0 : fwUrl.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    // The label reads firmwareUrl, while the accessor is named getFwUrl.
    return "FirmwareInfo{firmwareUrl=" + fwUrl + "}";
  }

  public static final class Builder extends FirmwareInfo.Builder {
    /**
     * If left unset, fwUrl builds as null.
     */
    public String fwUrl;
    @Override
    public final FirmwareInfo build() {
      return new AutoValue_FirmwareInfo(
          this.fwUrl);
    }
    @Override
    public final FirmwareInfo.Builder setFwUrl(String fwUrl) {
      this.fwUrl = fwUrl;
      return this;
    }
  }

}
