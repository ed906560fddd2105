/*
 * Plain holder that pairs a list of devices with a user; the mapper fills the public fields by
 * key, and the accessors return them as they are, null until set.
 */
package com.dordatix.base.weatherstation.api.models;

import com.dordatix.base.models.devices.Device;
import com.dordatix.base.models.user.User;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.List;

public class StationsData {

  @MapperProperty("devices")
  public List<Device> devices;

  @MapperProperty("user")
  public User user;

  public List<Device> devices() {
    return devices;
  }

  public User user() {
    return user;
  }
}
