/*
 * Builds endpoint URLs from one base: device calls sit under base + "/api/", while the token
 * endpoint sits under base + "/" without the api segment.
 */
package com.dordatix.device.impl;

import com.dordatix.device.DeviceUrlBuilder;

public class DeviceUrlBuilderImpl implements DeviceUrlBuilder {
    public final String apiUrl;
    public final String baseUrl;

    public DeviceUrlBuilderImpl(String baseUrl) {
        // For base B, getSelfResetUrl gives B/api/deviceselfreset and getOauthTokenUrl gives
        // B/oauth2device/token; a base ending in "/" would yield a double slash.
        this.apiUrl = baseUrl + "/api/";
        this.baseUrl = baseUrl + "/";
    }

    @Override
    public final String getSelfResetUrl() {
        return this.apiUrl + "deviceselfreset";
    }

    @Override
    public final String getUpsertPlaceUrl() {
        return this.apiUrl + "upsertplace";
    }

    @Override
    public final String getIsDeviceInstalledUrl() {
        return this.apiUrl + "isdeviceinstalled";
    }

    @Override
    public final String getFirmwareInfoUrl() {
        return this.apiUrl + "getfirmwareinfo";
    }

    @Override
    public final String getOauthTokenUrl() {
        return this.baseUrl + "oauth2device/token";
    }

    @Override
    public final String getUpsertPlaceFromIpUrl() {
        return this.apiUrl + "upsertplacefromip";
    }
}
