/*
 * Maps a measure type and a count to a small integer code. Only four kinds of ordinal depend on
 * the count; the first ordinal always gives 1 and any other gives 0.
 */
package com.dordatix.graph.utils;

import com.dordatix.graph.models.MeasureType;

public abstract class MeasureUnit {
    // Cases follow the declaration order of MeasureType.
    public static int unitCode(MeasureType measureType, int count) {
        switch (measureType.ordinal()) {
            case 0:
                return 1;
            // Count 1 gives 2, count 2 gives 1, and any other count gives 0.
            case 6:
                if (count == 1) {
                    return 2;
                }
                if (count == 2) {
                    return 1;
                }
                return 0;
            case 8:
            // Count 2 gives 1 for these three ordinals, and any other count gives 0.
            case 9:
            case 13:
                if (count == 2) {
                    return 1;
                }
                return 0;
            // Only a count of 1 differs here, giving 2; every other count gives 1.
            case 16:
                if (count == 1) {
                    return 2;
                }
                return 1;
            default:
                return 0;
        }
    }
}
