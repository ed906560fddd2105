/*
 * Callbacks for when a GL surface becomes ready and when it is released.
 */
package com.dordatix.base.graph.gui.views;

public interface GLSurfaceListener {

    void onSurfaceReady();
    void onSurfaceReleased();

}
