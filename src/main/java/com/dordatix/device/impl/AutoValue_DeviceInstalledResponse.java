/*
 * Immutable value class behind DeviceInstalledResponse that holds five nullable Boolean flags and
 * is built through the nested Builder. equals, hashCode and toString all work over the same five
 * fields and treat null as a value of its own, so equal instances hash equally.
 */
package com.dordatix.device.impl;

final class AutoValue_DeviceInstalledResponse extends DeviceInstalledResponse {

  /**
   * Any flag may be null, because neither the constructor nor build checks its inputs.
   */
  public final Boolean installed;
  public final Boolean homeEmpty;
  public final Boolean resetNextInstall;
  public final Boolean hasAccessToHome;
  public final Boolean doesSupportHome;

  public AutoValue_DeviceInstalledResponse(
      Boolean installed,
      Boolean homeEmpty,
      Boolean resetNextInstall,
      Boolean hasAccessToHome,
      Boolean doesSupportHome) {
    this.installed = installed;
    this.homeEmpty = homeEmpty;
    this.resetNextInstall = resetNextInstall;
    this.hasAccessToHome = hasAccessToHome;
    this.doesSupportHome = doesSupportHome;
  }

  @Override
  public final Boolean doesSupportHome() {
    return doesSupportHome;
  }

  @Override
  public final Boolean hasAccessToHome() {
    return hasAccessToHome;
  }

  @Override
  public final Boolean homeEmpty() {
    return homeEmpty;
  }

  @Override
  public final Boolean installed() {
    return installed;
  }

  @Override
  public final Boolean resetNextInstall() {
    return resetNextInstall;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DeviceInstalledResponse, not just this class, and compares through its
    // accessors. Two nulls match; a null and a value do not.
    if (o instanceof DeviceInstalledResponse) {
      DeviceInstalledResponse that = (DeviceInstalledResponse) o;
      return (this.installed == null ? that.installed() == null : this.installed.equals(that.installed()))
          && (this.homeEmpty == null ? that.homeEmpty() == null : this.homeEmpty.equals(that.homeEmpty()))
          && (this.resetNextInstall == null ? that.resetNextInstall() == null : this.resetNextInstall.equals(that.resetNextInstall()))
          && (this.hasAccessToHome == null ? that.hasAccessToHome() == null : this.hasAccessToHome.equals(that.hasAccessToHome()))
          && (this.doesSupportHome == null ? that.doesSupportHome() == null : this.doesSupportHome.equals(that.doesSupportHome()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each field is folded in as h = (h * 1000003) ^ fieldHash, with 0 for null. For installed =
    // TRUE the first step gives 1000003 ^ 1231 = 1001100, and later multiplications wrap on int
    // overflow.
    int h = 1;
    h *= 1000003;
    h ^= (installed == null) ? 0 : installed.hashCode();
    h *= 1000003;
    h ^= (homeEmpty == null) ? 0 : homeEmpty.hashCode();
    h *= 1000003;
    h ^= (resetNextInstall == null) ? 0 : resetNextInstall.hashCode();
    h *= 1000003;
    h ^= (hasAccessToHome == null) ? 0 : hasAccessToHome.hashCode();
    h *= 1000003;
    h ^= (doesSupportHome == null) ? 0 : doesSupportHome.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    // Null flags print as the text null.
    return "DeviceInstalledResponse{installed=" + installed + ", homeEmpty=" + homeEmpty + ", resetNextInstall=" + resetNextInstall
        + ", hasAccessToHome=" + hasAccessToHome + ", doesSupportHome=" + doesSupportHome + "}";
  }

  /**
   * Mutable builder. Fields left unset reach the built object as null, and each setter returns
   * this for chaining.
   */
  public static final class Builder extends DeviceInstalledResponse.Builder {
    public Boolean installed;
    public Boolean homeEmpty;
    public Boolean resetNextInstall;
    public Boolean hasAccessToHome;
    public Boolean doesSupportHome;
    @Override
    public final DeviceInstalledResponse build() {
      return new AutoValue_DeviceInstalledResponse(
          this.installed,
          this.homeEmpty,
          this.resetNextInstall,
          this.hasAccessToHome,
          this.doesSupportHome);
    }
    @Override
    public final DeviceInstalledResponse.Builder setInstalled(Boolean installed) {
      this.installed = installed;
      return this;
    }
    @Override
    public final DeviceInstalledResponse.Builder setHomeEmpty(Boolean homeEmpty) {
      this.homeEmpty = homeEmpty;
      return this;
    }
    @Override
    public final DeviceInstalledResponse.Builder setResetNextInstall(Boolean resetNextInstall) {
      this.resetNextInstall = resetNextInstall;
      return this;
    }
    @Override
    public final DeviceInstalledResponse.Builder setHasAccessToHome(Boolean hasAccessToHome) {
      this.hasAccessToHome = hasAccessToHome;
      return this;
    }
    @Override
    public final DeviceInstalledResponse.Builder setDoesSupportHome(Boolean doesSupportHome) {
      this.doesSupportHome = doesSupportHome;
      return this;
    }
  }

}
