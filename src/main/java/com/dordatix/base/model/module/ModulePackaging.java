package com.dordatix.base.model.module;

import com.dordatix.mapper.EnumValue;

/**
 * How a module is packaged. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum ModulePackaging implements EnumValue {
    UNKNOWN("unknown");

    public final String rawValue;

    ModulePackaging(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
