package com.dordatix.base.graph.api.models;

import com.dordatix.base.graph.models.GraphDataType;
import com.dordatix.base.graph.models.ScaleLevel;

/**
 * What a measures request asked for; the response columns follow the order of types.
 */
public class GraphMeasureParametersBase {

    public final GraphDataType[] types;
    public final ScaleLevel scale;

    public GraphMeasureParametersBase(GraphDataType[] types, ScaleLevel scale) {
        this.types = types;
        this.scale = scale;
    }
}
