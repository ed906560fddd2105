package com.dordatix.base.model.home;

import com.dordatix.mapper.EnumValue;

/**
 * The cooling mode of a home. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum CoolingMode implements EnumValue {
    UNKNOWN("unknown");

    public final String rawValue;

    CoolingMode(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
