/*
 * Abstract value type for a device list and a user. builder() returns the generated builder, whose
 * constructor presets an empty device list and a user from User.builder().build() before any
 * setter runs.
 */
package com.dordatix.android.kit.zallevex.api.models;

import com.dordatix.android.kit.zallevex.models.ZalleVex;
import com.dordatix.android.kit.zallevex.models.user.User;
import com.dordatix.base.model.KitData;
import com.google.common.collect.ImmutableList;

public abstract class StationsData extends KitData {
  public abstract ImmutableList<ZalleVex> getDevices();

  public abstract User getUser();

  public static Builder builder() {
    return new AutoValue_StationsData.Builder();
  }

  public abstract static class Builder {
    // Every builder starts with no devices and an empty user.
    public Builder() {
      // setDevices dispatches to the subclass override while the superclass is still being
      // constructed. The value survives because the subclass fields have no initializers that
      // would reset it afterwards. The cast below requires every Builder to be an
      // AutoValue_StationsData.Builder, and throws ClassCastException otherwise.
      setDevices(ImmutableList.<ZalleVex>of());
      User user = User.builder().build();
      ((AutoValue_StationsData.Builder) this).user = user;
    }

    public abstract Builder setDevices(ImmutableList<ZalleVex> devices);

    public abstract Builder setUser(User user);

    public abstract StationsData build();
  }
}
