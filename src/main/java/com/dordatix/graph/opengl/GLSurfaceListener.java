/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.dordatix.graph.opengl;

public interface GLSurfaceListener {
}
