/*
 * Holds an animation's listener and a running flag; a new animation starts inactive.
 */
package com.dordatix.base.graph.gui.animations;

public class Animation {

    public AnimationListener listener;
    public boolean active;

    public Animation(AnimationListener listener) {
        this.listener = listener;
        this.active = false;
    }

}
