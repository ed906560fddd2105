package com.dordatix.base.model.detector;

import com.dordatix.mapper.EnumValue;

/**
 * The Wi-Fi configuration state of a detector. value() gives the code the API uses; a code the app does not know reads as the mapper's
 * default.
 */
public enum WifiStatus implements EnumValue {
    NO_CONFIGURATION("no_configuration");

    public final String rawValue;

    WifiStatus(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
