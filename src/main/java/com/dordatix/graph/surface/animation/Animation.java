/*
 * Base for frame-driven view animations, holding a running flag and a listener that is told when a
 * run ends.
 */
package com.dordatix.graph.surface.animation;

public abstract class Animation {
    public AnimationListener listener;
    public boolean running;

    public abstract void apply();

    public Animation(AnimationListener animation_listener) {
        this.listener = animation_listener;
        this.running = false;
    }

    /**
     * Restarting an animation that is still running first applies its pending end state, so a
     * cut-short run still lands.
     */
    public final void start() {
        if (this.running) {
            apply();
        }
        this.running = true;
    }

    /**
     * Notifies the listener only on the change from running to stopped, so repeated stop calls
     * report once.
     */
    public final void stop() {
        boolean was_running = this.running;
        this.running = false;
        if (was_running) {
            this.listener.onFinished();
        }
    }
}
