/*
 * Each constant carries a lowercase string that fromValue() reads and that value() and toString()
 * return, so the mapper converts in both directions through that one field.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

/**
 * Trend of a measured value; unrecognised values map to Unknown.
 */
public enum DataTrend {
    Up("up"),

    Stable("stable"),

    Down("down"),

    Unknown("");

    private final String value;

    // Constructor

    DataTrend(final String value) {
        this.value = value;
    }

    // Factory

    @MapperCreator
    public static DataTrend fromValue(final String value) {
        // Matches while ignoring case, so "UP" gives Up; null matches no constant, because
        // equalsIgnoreCase(null) is false.
        for (DataTrend trend : values()) {
            if (trend.value.equalsIgnoreCase(value)) {
                return trend;
            }
        }
        return Unknown;
    }

    // Override

    @Override
    public String toString() {
        return value;
    }

    @MapperValue
    public String value() {
        return value;
    }
}
