package com.dordatix.base.graph.models;

/**
 * One point of a series: its time in seconds and its value, null where the station sent none.
 */
public class GraphDataItem {

    public final long time;
    public final Float value;

    public GraphDataItem(long time, Float value) {
        this.time = time;
        this.value = value;
    }
}
