package com.dordatix.base.model.energy;

import com.dordatix.mapper.EnumValue;

/**
 * The kind of electricity a meter measures. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum MeasuredElecType implements EnumValue {
    Undefined("undefined");

    public final String rawValue;

    MeasuredElecType(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
