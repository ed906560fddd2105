package com.dordatix.device;

/**
 * The addresses of the device endpoints: self reset, place, install state, firmware and the device token.
 */
public interface DeviceUrlBuilder {

    String getSelfResetUrl();

    String getUpsertPlaceUrl();

    String getIsDeviceInstalledUrl();

    String getFirmwareInfoUrl();

    String getOauthTokenUrl();

    String getUpsertPlaceFromIpUrl();
}
