package com.dordatix.base.model.thermo;

import com.dordatix.mapper.EnumValue;

/**
 * What changed the temperature control mode. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum TemperatureControlModeChange implements EnumValue {
    Manual("manual");

    public final String rawValue;

    TemperatureControlModeChange(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
