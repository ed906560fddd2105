package com.dordatix.base.model.energy;

import com.dordatix.mapper.EnumValue;

/**
 * What a meter measures the consumption of. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum ConsumptionType implements EnumValue {
    UNKNOWN("unknown");

    public final String rawValue;

    ConsumptionType(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
