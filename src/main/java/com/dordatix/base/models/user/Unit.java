/*
 * Integer codes for the measurement system, converted both ways for the mapper through fromValue
 * and value.
 */
package com.dordatix.base.models.user;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

public enum Unit {
    Metric(0),
    Imperial(1),
    Unknown(-1);

    private int value;

    Unit(int value) {
        this.value = value;
    }

    @MapperCreator
    public static Unit fromValue(int value) {
        for (Unit enumValue : Unit.values())
            if (enumValue.value == value) return enumValue;
        return Unit.Unknown;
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
