/*
 * Base for frame animations built on a shared running flag: start() force-finishes any run already
 * active, and finish() notifies the listener only when a run was active.
 */
package com.dordatix.graph.animation

import com.dordatix.logger.Logger

/**
 * base class for animating frame values
 */
public abstract class Animation {

    /**
     * Must be set before finish() ends an active run, or the lateinit access throws.
     */
    public lateinit var listener: AnimationListener
    @JvmField
    public var running: Boolean = false

    public open fun forceFinish() {
        Logger.h("NOT IMPLEMENTED: animation force finish")
    }

    public fun start() {
        if (running) {
            forceFinish()
        }
        running = true
    }

    public fun finish() {
        val oldRunning = running
        running = false
        if (oldRunning) {
            listener.onAnimationFinished()
        }
    }

}
