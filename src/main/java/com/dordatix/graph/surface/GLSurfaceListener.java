/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.dordatix.graph.surface;

public interface GLSurfaceListener {

}
