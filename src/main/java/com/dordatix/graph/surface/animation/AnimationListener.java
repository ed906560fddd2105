/*
 * Callback for when an Animation goes from running to stopped.
 */
package com.dordatix.graph.surface.animation;

public interface AnimationListener {
    void onFinished();
}
