/*
 * Declares a class with no fields, methods or constructor logic.
 */
package com.dordatix.graph.opengl.dagger;

public class GraphActivityModule {
}
