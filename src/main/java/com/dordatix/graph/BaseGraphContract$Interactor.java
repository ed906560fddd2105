package com.dordatix.graph;

/**
 * Common side of the graph interactors: the worker listener that hands loaded measures to the
 * attached view.
 */
public interface BaseGraphContract$Interactor {
}
