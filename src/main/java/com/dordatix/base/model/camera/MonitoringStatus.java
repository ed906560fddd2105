package com.dordatix.base.model.camera;

import com.dordatix.mapper.EnumValue;

/**
 * Whether a camera is monitoring. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum MonitoringStatus implements EnumValue {
    UNKNOWN("unknown");

    public final String rawValue;

    MonitoringStatus(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
