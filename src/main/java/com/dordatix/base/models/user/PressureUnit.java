/*
 * Integer codes for pressure units, converted both ways for the mapper through fromValue and
 * value.
 */
package com.dordatix.base.models.user;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

public enum PressureUnit {
    MBar(0),
    InHg(1),
    MmHg(2),
    Unknown(-1);

    private int value;

    PressureUnit(int value) {
        this.value = value;
    }
    @MapperCreator
    public static PressureUnit fromValue(int value) {
        for (PressureUnit enumValue : PressureUnit.values())
            if (enumValue.value == value) return enumValue;
        return PressureUnit.Unknown;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }

    @MapperValue
    public int value() {
        return value;
    }

}
