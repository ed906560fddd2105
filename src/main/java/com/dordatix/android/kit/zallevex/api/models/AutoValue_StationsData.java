/*
 * Immutable pair of a device list and a user. It is usually filled through the nested Builder,
 * whose setters write public fields that build() hands to the constructor. equals and hashCode
 * work on the two fields and compare them against the other object's getters, so any StationsData
 * implementation can be equal to this one.
 */
package com.dordatix.android.kit.zallevex.api.models;

import com.dordatix.android.kit.zallevex.models.ZalleVex;
import com.dordatix.android.kit.zallevex.models.user.User;
import com.google.common.collect.ImmutableList;

/**
 * Value class holding devices and user. It follows the same equality and hash rules as
 * ZallevexData but has no rooms.
 */
final class AutoValue_StationsData extends StationsData {

  public final ImmutableList<ZalleVex> devices;

  public final User user;

  public AutoValue_StationsData(
      ImmutableList<ZalleVex> devices,
      User user) {
    this.devices = devices;
    this.user = user;
  }

  @Override
  public final ImmutableList<ZalleVex> getDevices() {
    return devices;
  }

  @Override
  public final User getUser() {
    return user;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StationsData) {
      StationsData that = (StationsData) o;
      return ((this.devices == null) ? (that.getDevices() == null) : this.devices.equals(that.getDevices()))
          && ((this.user == null) ? (that.getUser() == null) : this.user.equals(that.getUser()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in that
    // field's hash, with null counting as 0. Reordering these steps changes every hash value. With
    // both fields null, the result is 1000003 squared, wrapped to int.
    int h = 1;
    h *= 1000003;
    h ^= (devices == null) ? 0 : devices.hashCode();
    h *= 1000003;
    h ^= (user == null) ? 0 : user.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "StationsData{"
        + "devices=" + devices + ", "
        + "user=" + user
        + "}";
  }

  public static final class Builder extends StationsData.Builder {
    public ImmutableList<ZalleVex> devices;

    public User user;

    @Override
    public final StationsData build() {
      return new AutoValue_StationsData(
        this.devices,
        this.user);
    }

    @Override
    public final StationsData.Builder setDevices(ImmutableList<ZalleVex> devices) {
      this.devices = devices;
      return this;
    }

    @Override
    public final StationsData.Builder setUser(User user) {
      this.user = user;
      return this;
    }
  }

}
