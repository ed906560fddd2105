/*
 * Health profiles for a ZalleVex. toString and value() both return the lowercase label, so ASTHMA
 * gives asthma from either.
 */
package com.dordatix.android.kit.zallevex.models;

import com.dordatix.mapper.EnumValue;

public enum ZalleVexProfile implements EnumValue {
    ALL("all"),
    BABY("baby"),
    ASTHMA("asthma");

    public final String label;
    ZalleVexProfile(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }

    @Override
    public final Object value() {
        return this.label;
    }
}
