/*
 * Callback that Animation.finish() invokes once an active run ends.
 */
package com.dordatix.graph.animation

public interface AnimationListener {
    fun onAnimationFinished()
}
