package com.dordatix.base.model.module;

import com.dordatix.mapper.EnumValue;

/**
 * Where a module gets its data from. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum ModuleSourceType implements EnumValue {
    UNKNOWN("unknown");

    public final String rawValue;

    ModuleSourceType(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
