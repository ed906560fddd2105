package com.dordatix.base.model.detector;

import com.dordatix.mapper.EnumValue;

/**
 * The last sound test result of a detector. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum SoundTestStatus implements EnumValue {
    NEVER("never");

    public final String rawValue;

    SoundTestStatus(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
