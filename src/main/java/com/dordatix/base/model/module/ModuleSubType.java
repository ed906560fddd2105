package com.dordatix.base.model.module;

import com.dordatix.mapper.EnumValue;

/**
 * The variant of a module within its type. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum ModuleSubType implements EnumValue {
    UNKNOWN("unknown");

    public final String rawValue;

    ModuleSubType(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
