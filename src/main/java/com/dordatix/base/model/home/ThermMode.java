/*
 * Lists the thermostat modes, each with the short code it is written as; toString and value both
 * return that code, so FROST_GUARD prints as "hg".
 */
package com.dordatix.base.model.home;

import com.dordatix.mapper.EnumValue;

public enum ThermMode implements EnumValue {
    FROST_GUARD("hg"), AWAY("away"), SCHEDULE("schedule"), UNKNOWN("unknown");

    public final String code;

    ThermMode(String code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        return this.code;
    }

    @Override
    public final Object value() {
        return this.code;
    }
}
