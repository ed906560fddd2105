package com.dordatix.graphdata.data;

/**
 * Graph data
 */
public class GraphData {

    /**
     * Measures
     */
    public final GraphDataMeasures measures;

    /**
     * Constructor
     *
     * @param measures : The measures
     */
    public GraphData(GraphDataMeasures measures) {
        // Keeps the given reference; null is not rejected.
        this.measures = measures;
    }
}
