package com.dordatix.base.model.module;

import com.dordatix.mapper.EnumValue;

/**
 * The appliance a module drives. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum ModuleApplianceType implements EnumValue {
    UNKNOWN("unknown");

    public final String rawValue;

    ModuleApplianceType(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
