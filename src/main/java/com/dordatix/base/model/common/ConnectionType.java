package com.dordatix.base.model.common;

import com.dordatix.mapper.EnumValue;

/**
 * How a device is connected. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum ConnectionType implements EnumValue {
    UNKNOWN("unknown");

    public final String rawValue;

    ConnectionType(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
