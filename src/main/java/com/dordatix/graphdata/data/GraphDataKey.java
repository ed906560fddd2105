package com.dordatix.graphdata.data;

import com.dordatix.measures.home.HomeMeasureKey;

/**
 * Graph data key
 */
public abstract class GraphDataKey {

    /**
     * Measure key
     */
    public HomeMeasureKey measureKey;
}
