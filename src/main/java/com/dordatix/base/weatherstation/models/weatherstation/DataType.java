/*
 * Kinds of measurement, each with a mapper string and a sort rank. fromValue() and value() convert
 * through the string, and compare() orders by rank, with Unknown last.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

public enum DataType {
    // Values
    Temperature("Temperature", 0),

    Humidity("Humidity", 1),

    CO2("CO2", 2),

    Noise("Noise", 3),

    Pressure("Pressure", 4),

    Rain("Rain", 5),

    Wind("Wind", 6),

    HealthIndex("health_idx", 7),

    Unknown("", 999);

    private final String value;
    private final int sortValue;

    // Constructor

    DataType(final String value, final int sortValue) {
        this.value = value;
        this.sortValue = sortValue;
    }

    // Compare

    public static int compare(DataType lhs, DataType rhs) {
        // Subtracting ranks in 0..999 cannot overflow. Temperature against Wind gives 0 - 6 = -6,
        // so Temperature sorts first. Usable as a Comparator via DataType::compare.
        return lhs.sortValue - rhs.sortValue;
    }

    // Factory

    @MapperCreator
    public static DataType fromValue(final String value) {
        // HealthIndex's string is health_idx, so "HEALTH_IDX" matches it but "HealthIndex" returns
        // Unknown.
        for (DataType type : DataType.values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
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
