package com.dordatix.base.model.energy;

import com.dordatix.mapper.EnumValue;

/**
 * What a measure covers. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum MeasuresScope implements EnumValue {
    Undefined("undefined");

    public final String rawValue;

    MeasuresScope(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
