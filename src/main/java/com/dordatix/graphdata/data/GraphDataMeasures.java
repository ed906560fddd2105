package com.dordatix.graphdata.data;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

/**
 * Graph data measures
 */
public class GraphDataMeasures {

    /**
     * Measures
     */
    public final AbstractCollection measures;

    /**
     * Timestamps
     */
    public final ArrayList timestamps;

    /**
     * Constructor
     *
     * @param measures   : The measures
     * @param timestamps : The timestamps
     */
    public GraphDataMeasures(List measures, ArrayList timestamps) {
        // The cast needs a List that extends AbstractCollection, such as ArrayList; other List
        // types throw ClassCastException. Both references are kept without copying.
        this.measures = (AbstractCollection) measures;
        this.timestamps = timestamps;
    }
}
