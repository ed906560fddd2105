package com.dordatix.base.model.detector;

import com.dordatix.mapper.EnumValue;

/**
 * The battery level state of a device. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum BatteryState implements EnumValue {
    UNKNOWN("unknown");

    public final String rawValue;

    BatteryState(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
