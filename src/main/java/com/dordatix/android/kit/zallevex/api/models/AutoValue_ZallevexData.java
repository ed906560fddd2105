/*
 * Immutable holder of a device list, a user and a list of rooms, usually filled through the nested
 * Builder, whose setters write public fields that build() passes to the constructor. equals
 * compares each field with the matching getter of any ZallevexData. hashCode folds the three field
 * hashes in the order devices, user, rooms.
 */
package com.dordatix.android.kit.zallevex.api.models;

import com.dordatix.android.kit.zallevex.models.ZalleVex;
import com.dordatix.android.kit.zallevex.models.user.User;
import com.google.common.collect.ImmutableList;

import java.util.List;

final class AutoValue_ZallevexData extends ZallevexData {

  public final ImmutableList<ZalleVex> devices;

  public final User user;

  public final List<Room> rooms;

  public AutoValue_ZallevexData(
      ImmutableList<ZalleVex> devices,
      User user,
      List<Room> rooms) {
    this.devices = devices;
    this.user = user;
    this.rooms = rooms;
  }

  @Override
  public final ImmutableList<ZalleVex> getDevices() {
    return devices;
  }

  @Override
  public final List<Room> getRooms() {
    return rooms;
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
    if (o instanceof ZallevexData) {
      ZallevexData that = (ZallevexData) o;
      // rooms is compared with List.equals, so element order matters and the list type does not.
      // For example, the default Collections.emptyList() equals an ImmutableList.of() set through
      // setRooms.
      return ((this.devices == null) ? (that.getDevices() == null) : this.devices.equals(that.getDevices()))
          && ((this.user == null) ? (that.getUser() == null) : this.user.equals(that.getUser()))
          && ((this.rooms == null) ? (that.getRooms() == null) : this.rooms.equals(that.getRooms()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiplies by 1000003 and XORs in each field's hash, with null counting as 0. List hash
    // codes follow the List contract, so equal room lists of different list types still hash
    // alike, which keeps hashCode consistent with equals.
    int h = 1;
    h *= 1000003;
    h ^= (devices == null) ? 0 : devices.hashCode();
    h *= 1000003;
    h ^= (user == null) ? 0 : user.hashCode();
    h *= 1000003;
    h ^= (rooms == null) ? 0 : rooms.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "ZallevexData{"
        + "devices=" + devices + ", "
        + "user=" + user + ", "
        + "rooms=" + rooms
        + "}";
  }

  public static final class Builder extends ZallevexData.Builder {
    public ImmutableList<ZalleVex> devices;

    public User user;

    public List<Room> rooms;

    @Override
    public final ZallevexData build() {
      return new AutoValue_ZallevexData(
        this.devices,
        this.user,
        this.rooms);
    }

    @Override
    public final ZallevexData.Builder setDevices(ImmutableList<ZalleVex> devices) {
      this.devices = devices;
      return this;
    }

    @Override
    public final ZallevexData.Builder setRooms(ImmutableList rooms) {
      this.rooms = rooms;
      return this;
    }

    @Override
    public final ZallevexData.Builder setUser(User user) {
      this.user = user;
      return this;
    }
  }

}
