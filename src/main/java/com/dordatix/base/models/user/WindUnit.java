/*
 * Integer codes for wind speed units, converted both ways for the mapper through fromValue and
 * value.
 */
package com.dordatix.base.models.user;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

public enum WindUnit {
    KpH(0),
    MpH(1),
    MS(2),
    Beaufort(3),
    Knot(4),
    Unknown(-1);

    private int value;

    WindUnit(int value) {
        this.value = value;
    }

    @MapperCreator
    public static WindUnit fromValue(int value) {
        for (WindUnit enumValue : WindUnit.values())
            if (enumValue.value == value) return enumValue;
        return WindUnit.Unknown;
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
