/*
 * Enumerates four drawing styles for a series: line, square line, bar and piled bar.
 */
package com.dordatix.graph.models.input;

public enum GraphVisualizationType {
    Line,
    SquareLine,
    Bar,
    PiledBar
}
