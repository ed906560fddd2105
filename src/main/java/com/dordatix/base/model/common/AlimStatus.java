package com.dordatix.base.model.common;

import com.dordatix.mapper.EnumValue;

/**
 * The power supply state of a device. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum AlimStatus implements EnumValue {
    UNKNOWN("unknown");

    public final String rawValue;

    AlimStatus(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
