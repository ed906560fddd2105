package com.dordatix.base.model.camera;

import com.dordatix.mapper.EnumValue;

/**
 * The state of a camera SD card. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum SdCardStatus implements EnumValue {
    UNKNOWN("unknown");

    public final String rawValue;

    SdCardStatus(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
