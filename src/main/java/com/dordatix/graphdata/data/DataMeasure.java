/*
 * Holds measurement series keyed by name, each one a list of timestamped values, in a mutable map.
 */
package com.dordatix.graphdata.data;

import java.util.HashMap;
import java.util.List;

/**
 * Data measures
 */

public class DataMeasure {

    /**
     * Measures
     */
    public final HashMap<String, List<MeasureWithTimestamp>> measuresByName;

    /**
     * Constructor
     */
    public DataMeasure() {
        this.measuresByName = new HashMap<>();
    }
}
