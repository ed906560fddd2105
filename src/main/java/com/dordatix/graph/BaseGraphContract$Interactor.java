package com.dordatix.graph;

import com.dordatix.graph.models.MeasureRequest;

import java.util.ArrayList;

/**
 * Common side of the graph interactors: the worker listener that hands loaded measures to the
 * attached view.
 */
public interface BaseGraphContract$Interactor {
    void requestMeasures(String measureHolderId, ArrayList<MeasureRequest> requests);
}
