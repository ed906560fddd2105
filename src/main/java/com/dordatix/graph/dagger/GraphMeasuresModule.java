/*
 * Declares an empty class with no fields, methods or explicit constructors.
 */
package com.dordatix.graph.dagger;

public class GraphMeasuresModule {
}
