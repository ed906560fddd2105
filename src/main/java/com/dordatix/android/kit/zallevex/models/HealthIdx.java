/*
 * Health index levels, each with an integer index. toString gives the index as a decimal string,
 * and value() returns it boxed as an Integer, so FAIR gives 2.
 */
package com.dordatix.android.kit.zallevex.models;

import com.dordatix.mapper.EnumValue;

public enum HealthIdx implements EnumValue {
    VERY_HEALTHY(0),
    HEALTHY(1),
    FAIR(2),
    UNHEALTHY(3),
    VERY_UNHEALTHY(4),
    UNKNOWN(255);

    public final int index;

    HealthIdx(int index) {
        this.index = index;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.index);
    }

    @Override
    public final Object value() {
        return this.index;
    }
}
