package com.dordatix.base.graph.api.models;

import com.dordatix.base.graph.models.GraphDataType;
import com.dordatix.base.graph.models.ScaleLevel;

/**
 * Parameters of a device measures request; deviceId is null for room requests.
 */
public class GraphGetMeasureParameters extends GraphMeasureParametersBase {

    public final String deviceId;

    public GraphGetMeasureParameters(String deviceId, GraphDataType[] types, ScaleLevel scale) {
        super(types, scale);
        this.deviceId = deviceId;
    }
}
