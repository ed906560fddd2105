package com.dordatix.base.models.devices;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

/**
 * The kind of a station; the value is the type name the API gives it (and the JSON type id of
 * its model class).
 */
public enum DeviceType {
    ZalleVex("NHC"),
    WeatherStation("NAMain");

    private final String value;

    DeviceType(String value) {
        this.value = value;
    }

    @MapperValue
    public String value() {
        return value;
    }

    /** The type named value, or null when none is. */
    @MapperCreator
    public static DeviceType fromValue(String value) {
        for (DeviceType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return value;
    }
}
