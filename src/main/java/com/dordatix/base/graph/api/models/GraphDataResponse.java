package com.dordatix.base.graph.api.models;

import com.dordatix.base.graph.api.impl.GraphDataResponseDeserializer;
import com.dordatix.base.graph.models.GraphData;
import com.dordatix.base.graph.models.GraphDataType;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.EnumMap;

/**
 * Measures answer: one series per requested type, empty until the deserializer fills them.
 */
@JsonDeserialize(using = GraphDataResponseDeserializer.class)
public class GraphDataResponse {

    public final EnumMap<GraphDataType, GraphData> data = new EnumMap<>(GraphDataType.class);

    public GraphDataResponse(GraphMeasureParametersBase reqParams) {
        for (GraphDataType type : reqParams.types) {
            data.put(type, new GraphData(type));
        }
    }
}
