/*
 * Callback contract for graph data events, each with its context, such as an index range with
 * oldest and latest blob timestamps, or loaded measures with the selected date range.
 */
package com.dordatix.graph;

import com.dordatix.graph.models.GraphMeasures;
import com.dordatix.graph.models.MeasureType;

public interface GraphMeasureListener {

    void onDataRangeChanged(int firstIndex, int lastIndex, long oldestBlobTimestamp, long latestBlobTimestamp, MeasureType measureType, String roomId);

    void onHomeSelected(String homeId, long timestamp);

    void onMarkerUpdated(int index, String roomId);

    void onMeasuresLoaded(GraphMeasures graphMeasures, long selectedDateMin, long selectedDateMax);

}
