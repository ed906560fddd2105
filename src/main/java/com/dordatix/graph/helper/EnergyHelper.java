/*
 * Holds three optional arrays of timestamped graph measures and tells callers whether a usable set
 * is present.
 */
package com.dordatix.graph.helper;

import com.dordatix.graph.models.GraphMeasureWithTimestamp;

public final class EnergyHelper {

    public GraphMeasureWithTimestamp[] primaryMeasures = null;
    public GraphMeasureWithTimestamp[] secondaryMeasures = null;
    public GraphMeasureWithTimestamp[] fallbackMeasures;

    {
        this.fallbackMeasures = null;
    }

    /**
     * Needs both primary and secondary, or fallback alone; an empty array counts as present
     * because only null is checked.
     */
    public final boolean hasMeasures() {
        return (this.primaryMeasures != null && this.secondaryMeasures != null) || this.fallbackMeasures != null;
    }
}
