/*
 * Maps numeric health codes to named levels and back; a null code, 255, or any code not listed
 * gives Unknown.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

public enum HealthIdx {

    VeryHealthy(0), Healthy(1), Fair(2), UnHealthy(3), VeryUnHealthy(4), Unknown(255);

    private final int value;

    HealthIdx(int value) {
        this.value = value;
    }

    @MapperCreator
    public static HealthIdx fromValue(Integer value) {
        // A null or unmatched code returns Unknown instead of throwing, so fromValue(7) gives
        // Unknown.
        if (value == null) {
            return Unknown;
        }

        for (final HealthIdx e : values()) {
            if (e.value == value)
                return e;
        }
        return Unknown;
    }

    @Override
    public String toString() {
        // Prints the numeric code, not the name, so Fair prints as 2.
        return Integer.toString(this.value);
    }

    @MapperValue
    public int value() {
        return this.value;
    }
}
