package com.dordatix.base.model.home;

import com.dordatix.mapper.EnumValue;

/**
 * How the temperature of a home is controlled. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum ControlMode implements EnumValue {
    UNKNOWN("unknown");

    public final String rawValue;

    ControlMode(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
