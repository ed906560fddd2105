/*
 * Callback-based client for device operations. Each method takes a DeviceResponse that receives
 * either a typed success value or a RequestError.
 */
package com.dordatix.device;

import com.dordatix.api.error.RequestError;
import com.dordatix.device.impl.DeviceInstalledResponse;
import com.dordatix.device.impl.FirmwareInfo;

public interface DeviceClient {

  void checkInstalled(DeviceResponse<DeviceInstalledResponse> response);

  /**
   * Uses a raw DeviceResponse, so the success value arrives untyped.
   */
  void fetchDevices(DeviceResponse response);

  void updateSetting(String deviceId, String command, int value, DeviceResponse<String> response);

  void getFirmwareInfo(String homeId, String productName, String version, DeviceResponse<FirmwareInfo> response);

  void resetDevice(DeviceResponse<Void> response);

  /**
   * Places the home from the phone's IP address: the same request as resetDevice.
   */
  default void sendLocationByIp(DeviceResponse<Void> response) {
    // Overriding resetDevice changes this call too, unless an implementation also overrides this
    // method.
    resetDevice(response);
  }

  void rename(String deviceId, String newName, DeviceResponse<String> response);

  void setLocation(String deviceId, Double lat, Double lng, DeviceResponse response);

  interface DeviceResponse<T> {
    void onSuccess(T success);

    boolean onError(RequestError requestError);
  }
}
