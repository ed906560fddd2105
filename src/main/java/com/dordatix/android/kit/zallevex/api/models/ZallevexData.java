/*
 * Abstract value type for devices, a user and rooms. builder() seeds the generated builder with an
 * empty device list, a user from User.builder().build() and an empty room list, so build() with no
 * setters yields non-null, empty parts.
 */
package com.dordatix.android.kit.zallevex.api.models;

import com.dordatix.android.kit.zallevex.models.ZalleVex;
import com.dordatix.android.kit.zallevex.models.user.User;
import com.dordatix.base.model.KitData;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

public abstract class ZallevexData extends KitData {
  public abstract ImmutableList<ZalleVex> getDevices();

  public abstract User getUser();

  public abstract List<Room> getRooms();

  public static Builder builder() {
    // Rooms are set on the field directly since the setter only takes an ImmutableList.
    AutoValue_ZallevexData.Builder builder = new AutoValue_ZallevexData.Builder();
    builder.devices = ImmutableList.of();
    builder.user = User.builder().build();
    builder.rooms = Collections.emptyList();
    return builder;
  }

  public abstract static class Builder {
    public abstract Builder setDevices(ImmutableList<ZalleVex> devices);

    public abstract Builder setUser(User user);

    /**
     * Takes a raw ImmutableList whose elements must be Room objects, since getRooms returns
     * List<Room>.
     */
    public abstract Builder setRooms(ImmutableList rooms);

    public abstract ZallevexData build();
  }
}
