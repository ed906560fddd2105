package com.dordatix.device.impl;

import com.dordatix.device.DeviceUrlBuilder;
import com.dordatix.measures.home.response.MultiTypeAccessor;
import app.mapper.FieldMapper;

public class DeviceUrlBuilderImpl implements DeviceUrlBuilder {
    public final String apiUrl;
    public final String baseUrl;

    /**
     * Two prefixes are kept. apiUrl serves the /api/ endpoints, and baseUrl serves the token
     * endpoint.
     */
    public DeviceUrlBuilderImpl(String baseUrl) {
        this.apiUrl = MultiTypeAccessor.concat(baseUrl, "/api/");
        this.baseUrl = MultiTypeAccessor.concat(baseUrl, "/");
    }

    @Override
    public final String getSelfResetUrl() {
        return FieldMapper.appendTwo(new StringBuilder(), this.apiUrl, "deviceselfreset");
    }

    @Override
    public final String getUpsertPlaceUrl() {
        return FieldMapper.appendTwo(new StringBuilder(), this.apiUrl, "upsertplace");
    }

    @Override
    public final String getIsDeviceInstalledUrl() {
        return FieldMapper.appendTwo(new StringBuilder(), this.apiUrl, "isdeviceinstalled");
    }

    @Override
    public final String getFirmwareInfoUrl() {
        return FieldMapper.appendTwo(new StringBuilder(), this.apiUrl, "getfirmwareinfo");
    }

    @Override
    public final String getOauthTokenUrl() {
        // The token URL is built from baseUrl, not apiUrl, so its path sits outside /api/.
        return FieldMapper.appendTwo(new StringBuilder(), this.baseUrl, "oauth2device/token");
    }

    @Override
    public final String getUpsertPlaceFromIpUrl() {
        return FieldMapper.appendTwo(new StringBuilder(), this.apiUrl, "upsertplacefromip");
    }
}
