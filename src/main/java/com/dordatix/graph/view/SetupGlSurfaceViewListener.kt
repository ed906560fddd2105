/*
 * Holds the graph view given to the surface contract by AbstractGraphView.setup.
 */
package com.dordatix.graph.view

class SetupGlSurfaceViewListener(val view: AbstractGraphView)
