package com.dordatix.measures;

/**
 * The time step between two measures the API returns: ScaleMax gives every measure as recorded,
 * the others one averaged measure per step. value() is the scale's name in requests and in the
 * graph renderer.
 */
public enum MeasureScale {
    ScaleMax("max"),
    Scale30min("30min"),
    Scale1hour("1hour"),
    Scale3hours("3hours"),
    Scale6hours("6hours"),
    Scale1day("1day"),
    Scale1week("1week"),
    Scale1month("1month");

    private final String value;

    MeasureScale(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /** The scale named value, or null when none is. */
    public static MeasureScale fromValue(String value) {
        for (MeasureScale scale : values()) {
            if (scale.value.equals(value)) {
                return scale;
            }
        }
        return null;
    }
}
