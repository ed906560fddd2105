package com.dordatix.base.model.thermo;

import com.dordatix.mapper.EnumValue;

/**
 * Where a heating schedule lives. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum ThermoScheduleType implements EnumValue {
    Internal("internal");

    public final String rawValue;

    ThermoScheduleType(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
