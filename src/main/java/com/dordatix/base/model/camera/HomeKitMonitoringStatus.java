package com.dordatix.base.model.camera;

import com.dordatix.mapper.EnumValue;

/**
 * Whether a camera is monitored through the home hub. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum HomeKitMonitoringStatus implements EnumValue {
    UNKNOWN("unknown");

    public final String rawValue;

    HomeKitMonitoringStatus(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
