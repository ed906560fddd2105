package com.dordatix.base.model.light;

import com.dordatix.mapper.EnumValue;

/**
 * Which of a light's favourite colours an entry is. value() gives the id the API uses; an id the
 * app does not know reads as Undefined.
 */
public enum FavoriteColorId implements EnumValue {
    Undefined("undefined");

    public final String rawValue;

    FavoriteColorId(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final Object value() {
        return rawValue;
    }
}
