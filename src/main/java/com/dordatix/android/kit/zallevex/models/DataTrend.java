/*
 * The direction of change for a reading; toString returns each constant's label, not its name.
 */
package com.dordatix.android.kit.zallevex.models;

public enum DataTrend {
    UP("up"),
    STABLE("stable"),
    DOWN("down"),
    UNKNOWN("");

    public final String label;

    DataTrend(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
