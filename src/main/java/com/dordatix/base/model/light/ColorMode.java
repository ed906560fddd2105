package com.dordatix.base.model.light;

import com.dordatix.mapper.EnumValue;

/**
 * How a light sets its colour. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum ColorMode implements EnumValue {
    Undefined("undefined");

    public final String rawValue;

    ColorMode(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
