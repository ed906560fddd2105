package com.dordatix.base.model.detector;

import com.dordatix.mapper.EnumValue;

/**
 * The battery alarm of a detector. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum BatteryAlarmState implements EnumValue {
    OK("ok");

    public final String rawValue;

    BatteryAlarmState(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
