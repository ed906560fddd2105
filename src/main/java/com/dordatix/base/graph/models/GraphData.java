package com.dordatix.base.graph.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The series of one measure type, in time order.
 */
public class GraphData {

    public final GraphDataType type;
    public final List<GraphDataItem> data = new ArrayList<>();

    public GraphData(GraphDataType type) {
        this.type = type;
    }
}
