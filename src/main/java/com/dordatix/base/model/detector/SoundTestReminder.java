package com.dordatix.base.model.detector;

import com.dordatix.mapper.EnumValue;

/**
 * When a detector reminds of its sound test. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum SoundTestReminder implements EnumValue {
    NEVER("never");

    public final String rawValue;

    SoundTestReminder(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
